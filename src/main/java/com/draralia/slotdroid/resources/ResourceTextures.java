/*
 * Extends the base bitmap texture with a type tag and a number, the keys ResourceTexturesList
 * searches on. The two constructors differ only in whether rows and columns are passed to the base
 * texture.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.activities.ActivityGameBasic;
import com.oman.gameutilsanengine.GUtilsAdvancedBitmapTextures;

public class ResourceTextures extends GUtilsAdvancedBitmapTextures{
	
	private String type;
	private int numTexture;
		
	public ResourceTextures(ActivityGameBasic activity, int width, int height,String path,String type,int numTexture){
		super(activity,width,height,path);
		this.type = type;
		this.numTexture = numTexture;
	}
	
	public ResourceTextures(ActivityGameBasic activity, int width, int height,int rows, int cols ,String path,String type,int numTexture){
		super(activity,width,height,rows,cols,path);
		this.type = type;
		this.numTexture = numTexture;
	}
	
	public int getNumTexture(){
		return this.numTexture;
	}
	
	public String getType(){
		return this.type;
	}
	
}
