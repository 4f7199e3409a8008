/*
 * Shows a track object sprite, textured by its number and randomly rotated on construction; init
 * must then place it at the cell pair from getCeldaLibre, shifted randomly by up to 20 pixels on
 * each axis.
 */
package com.draralia.slotdroid.graphics;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.util.math.MathUtils;

public class GraphicsObjetoPista extends GUtilsGraphicsSpriteAndEngine{

	private ActivityGamePlaying activity;
	public int celdaX, celdaY;

	public GraphicsObjetoPista(ActivityGamePlaying activity, int objeto) {
		super(activity, activity.getTexture("objeto_"+objeto));
		this.activity = activity;
		setRotation(MathUtils.random(0, 359));
	}
	
	public void init(){
		int[] celdas = activity.getObjetosPista().getCeldaLibre();
		//Desplazamiento aleatorio dentro de la celda libre
		int desplX = MathUtils.random(-20, 20);
		int desplY = MathUtils.random(-20, 20);
		// Cell indexes are scaled by PIXELES_PISTA before the shift is added, so cell (2,3) with
		// shift (5,-10) lands at 2*PIXELES_PISTA+5, 3*PIXELES_PISTA-10.
		setPosition(celdas[0]*ConstantsGeneric.PIXELES_PISTA+desplX, celdas[1]*ConstantsGeneric.PIXELES_PISTA+desplY);
	}
	
}
