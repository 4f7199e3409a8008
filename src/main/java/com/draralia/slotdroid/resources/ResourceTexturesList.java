/*
 * Keeps an ordered list of tagged textures built for one activity and finds them by number, or by
 * number and type.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.activities.ActivityGameBasic;

import java.util.ArrayList;

public class ResourceTexturesList {

	private ArrayList<ResourceTextures> texturesList;
	private ActivityGameBasic activity;
	
	public ResourceTexturesList(ActivityGameBasic activity){
		this.activity = activity;
		
		texturesList = new ArrayList<ResourceTextures>();
	}
	
	public void addTexture(int width, int height,int rows, int cols ,String path,String type,int numTexture){
		texturesList.add(new ResourceTextures(activity, width, height, rows, cols, path, type, numTexture));
	}
	
	public void addTexture(int width, int height,String path,String type,int numTexture){
		texturesList.add(new ResourceTextures(activity, width, height, path, type, numTexture));
	}
	
	/**
	 * A linear scan returns the first entry whose number and type both match, or null if none
	 * does. When entries are duplicated, the earliest added wins.
	 */
	public ResourceTextures getTexture(int numTexture,String type){
		
		for (int i=0;i<texturesList.size();i++){
			if (texturesList.get(i).getNumTexture()==numTexture && texturesList.get(i).getType().equals(type)){
				return texturesList.get(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Matches on number alone and ignores type. When several types share a number, the first one
	 * added is returned.
	 */
	public ResourceTextures getTextureMap(int numTexture){
		
		for (int i=0;i<texturesList.size();i++){
			if (texturesList.get(i).getNumTexture()==numTexture){
				return texturesList.get(i);
			}
		}
		
		return null;
	}
	
}
