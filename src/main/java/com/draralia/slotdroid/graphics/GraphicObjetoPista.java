/*
 * Track decoration sprite whose texture is chosen by its number and which gets a random rotation
 * of 0 to 359 degrees when built. init asks the activity's track objects for a free cell and
 * places the sprite there.
 */
package com.draralia.slotdroid.graphics;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.util.math.MathUtils;

public class GraphicObjetoPista extends GUtilsGraphicsSpriteAndEngine {
	
	private ActivityGamePlaying activity;
	
	public int celdaX;
	public int celdaY;
	
	public GraphicObjetoPista(ActivityGamePlaying activity, int numObjeto) {
        super(activity, activity.getTexture("objeto_"+numObjeto));
        this.activity = activity;
        
        this.setRotation(MathUtils.random(0, 359));
	}

	public void init() {
		
		int[] celdas = activity.getObjetosPista().getCeldaLibre();
		
		//Desplazamos un poco cada objeto
		int desplX = MathUtils.random(-20, 20);
		int desplY = MathUtils.random(-20, 20);
		
		// Position is the cell index times PIXELES_PISTA (105) plus the jitter, e.g. cell (2, 3)
		// with offsets (5, -10) gives (215, 305).
		this.setPosition(celdas[0] * ConstantsGeneric.PIXELES_PISTA + desplX, 
				celdas[1] * ConstantsGeneric.PIXELES_PISTA + desplY);
	}

}
