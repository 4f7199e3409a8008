/*
 * HUD button sprite at (700, 10) that switches the camera between following the player's car and
 * being moved by finger. Each touch-down flips camaraSiguiendoCoche and passes the new mode to the
 * activity's doCamaraSigueCoche.
 */
package com.draralia.slotdroid.graphics;

import android.util.Log;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.input.touch.TouchEvent;

public class GraphicCamera extends GUtilsGraphicsSpriteAndEngine {
	
	private ActivityGamePlaying activity;
	private boolean camaraSiguiendoCoche = true;

	public GraphicCamera(ActivityGamePlaying activity) {
        super(activity, activity.getTexture("camera"));
        this.activity = activity;
        this.setPosition(700, 10);
	}

	public void doAttachs() {
		activity.getHud().attachChild(this);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent e, float pX, float pY) {
		Log.d("CAMARA", "tocado");
		if (e.isActionDown()){
			Log.d("CAMARA", "CamarsiguiendoCoche "+camaraSiguiendoCoche);
			if (!camaraSiguiendoCoche){ //Seguir al jugador
				camaraSiguiendoCoche = true;
					
				activity.doCamaraSigueCoche(true);
			}else{ //Mover con el dedo
				camaraSiguiendoCoche = false;
				activity.doCamaraSigueCoche(false);
			}
		}		

		// Reports every touch event, including move and up, as handled, but only touch-down
		// toggles the mode.
		return true;

	}
}
