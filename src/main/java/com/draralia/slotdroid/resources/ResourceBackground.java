/*
 * Covers an area around the camera with a grid of sprites cut from one texture, three times as
 * many tiles as are needed to span the camera in each direction. The constructor builds and places
 * every tile and records the grid size in pixels. doAttachs later adds only the tiles to the
 * scene; fondo serves just to measure the texture.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.activities.ActivityGameBasic;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

public class ResourceBackground {
	private ActivityGameBasic activity;
	private int totalWidth;
	private int totalHeight;
	private GUtilsGraphicsSpriteAndEngine[] fondos;
	private GUtilsGraphicsSpriteAndEngine fondo;
	
	/**
	 * Constructor. Dado un objeto graphics cualquiera, convierte su textura en un background.
	 * Solamente solicitamos el id de textura
	 * @param activity
	 * @param textura
	 */
	public ResourceBackground(ActivityGameBasic activity, String textura) {
		this.activity = activity;
		fondo = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture(textura));
		float width = fondo.getWidth();
		float height = fondo.getHeight();
		// If the camera were 800 wide and the texture 256, ceil(3.125) = 4 and times 3 gives 12
		// columns.
		int numRepeticionesX = (int) (Math.ceil(ConstantsGeneric.CAMERA_WIDTH/width)*3);
		int numRepeticionesY = (int) (Math.ceil(ConstantsGeneric.CAMERA_HEIGHT/height)*3);
		fondos = new GUtilsGraphicsSpriteAndEngine[numRepeticionesX * numRepeticionesY];
		// numRepeticionesX/2 is integer division before the multiply, so 12 columns of 256 give
		// -6*256 + 700 = -836.
		int despX = (int) (-numRepeticionesX/2*width) + 700;
		int despY = (int) (-numRepeticionesY/2*height);
		int i=0;
		// Filled column by column, so tile (x, y) sits at index x*numRepeticionesY + y.
		for(int x =0 ; x<numRepeticionesX; x++) {
			for(int y =0 ; y<numRepeticionesY; y++) {
				fondos[i] = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture(textura));
				fondos[i].setPosition(x*fondos[i].getWidth()+despX, y*fondos[i].getHeight()+despY);
				i++;
			}			
		}
		totalWidth = (int) (numRepeticionesX*width);
		totalHeight = (int) (numRepeticionesY*height);
	}
	
	public void doAttachs() {
		for(int i=0;i<fondos.length; i++) {
			activity.getScene().attachChild(fondos[i]);
		}	
	}
	
	public int getTotalWidth() {
		return totalWidth;
	}
	
	public int getTotalHeight() {
		return totalHeight;
	}
}
