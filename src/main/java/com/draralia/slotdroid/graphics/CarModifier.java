/*
 * Moves a car along a path using AndEngine's PathModifier and counts its laps. On each update it
 * reads the current path index from the listener, and returning to path 0 after leaving it adds a
 * lap to the player's or the enemy's scoreboard. For the player's car only, it may derail the car
 * while it turns too fast, stops the car when acceleration is zero, and otherwise scales path
 * progress by the acceleration.
 */
package com.draralia.slotdroid.graphics;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.util.UtilListenerCoche;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;

class CarModifier extends PathModifier{

private int type;
/**
 * Starts true so the car's first placement on path 0 is not counted as a lap; it is cleared once
 * the index goes above 0.
 */
private boolean enPista0 = true;
private	ActivityGamePlaying activity;
private IPathModifierListener pPathModifierListener = null;

	/* Es la aceleracion que tiene en cada momento de la curva
	 */
	private float aceleration = 0;
	
	public CarModifier(ActivityGamePlaying activity, int type, final float pDuration, final Path pPath, final IPathModifierListener pPathModifierListener) {
		super(pDuration, pPath,null, pPathModifierListener);
		this.activity = activity;
		this.type = type;
		this.pPathModifierListener = pPathModifierListener;
	}

	public void setAceleration(float aceleration){
		this.aceleration = aceleration;
	}
	
	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (type == ConstantsGeneric.TYPE_COCHE_JUGADOR){
			
			// The listener passed to the constructor must be a UtilListenerCoche, otherwise this
			// cast throws.
			int pistaActual = ((UtilListenerCoche)pPathModifierListener).getPathActual();
			
			if (pistaActual == 0 && !enPista0){
				enPista0 = true;
				activity.getMarcadores().addVueltaJugador();
			}else if (pistaActual > 0){
				enPista0 = false;
			}
		
			//Comprobamos si se ha salido de la pista. Para ello comprobamos si el coche está girando y
			//la aceleracion del jugador
			if ( !activity.getCar().isDescarrilando() && activity.getCar().isGirando() && !activity.getCar().isParado() ){
				if (aceleration > 3.8f){
					activity.getCar().descarrila();
				}
			}
						
			if (aceleration == 0){
				if (!activity.getCar().isParado())
					activity.getCar().doPara();
				
				return super.onUpdate(pSecondsElapsed, pItem);
			}else{
				// Elapsed time is scaled by the acceleration, e.g. aceleration 2 with a 0.016 s
				// frame advances the path by 0.032 s.
				return super.onUpdate(aceleration*pSecondsElapsed, pItem);
			}
		}else{
			int pistaActual = ((UtilListenerCoche)pPathModifierListener).getPathActual();
			
			if (pistaActual == 0 && !enPista0){
				enPista0 = true;
				activity.getMarcadores().addVueltaEnemigo();
			}else if (pistaActual > 0){
				enPista0 = false;
			}
		
			return super.onUpdate(pSecondsElapsed, pItem);
		}		
	}
}
