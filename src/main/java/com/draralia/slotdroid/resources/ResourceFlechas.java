/*
 * Builds four arrow sprites and a create button for the slot creation screen, and places them on
 * the activity's HUD. Each sprite's touch handler forwards a press to the activity's creation-slot
 * object. The constructor only builds and positions the sprites, so doAttachs must be called
 * afterwards before they are drawn or receive touches.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.activities.ActivityGameCreateSlots;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.input.touch.TouchEvent;

public class ResourceFlechas {
	
	private ActivityGameCreateSlots activity;
	
	private GUtilsGraphicsSpriteAndEngine flechaRight,flechaLeft,flechaDown,flechaUp,create;

	public ResourceFlechas(ActivityGameCreateSlots activity){
		this.activity = activity;
		
		// All four arrows reuse the one "flecha" texture. This one is left as is, and the others
		// get their direction from a flip or a rotation.
		flechaRight = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("flecha")){
			public boolean onAreaTouched(TouchEvent e, float pX, float pY){
				// Acts only on the press, so holding or releasing a finger doesn't repeat the
				// move. Returning true still claims every touch event on this sprite.
				if (e.isActionDown()){
					activity.getCreationSlots().setRight();
				}
				return true;
			}
		};
		
		flechaRight.setPosition(730,70);
		
		flechaLeft = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("flecha")){
			public boolean onAreaTouched(TouchEvent e, float pX, float pY){
				if (e.isActionDown()){
					activity.getCreationSlots().setLeft();
				}
				return true;
			}
		};
		
		flechaLeft.setFlippedHorizontal(true);
		
		flechaLeft.setPosition(630,70);
		
		flechaDown = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("flecha")){
			public boolean onAreaTouched(TouchEvent e, float pX, float pY){
				if (e.isActionDown()){
					activity.getCreationSlots().setDown();
				}
				return true;
			}
		};
		
		// Rotations of 90 and -90 degrees turn the shared texture into the down and up arrows.
		// They sit at x 680, between left (630) and right (730), and 50 pixels below and above
		// that pair's row at y 70.
		flechaDown.setRotation(90);
		
		flechaDown.setPosition(680,120);
		
		flechaUp = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("flecha")){
			public boolean onAreaTouched(TouchEvent e, float pX, float pY){
				if (e.isActionDown()){
					activity.getCreationSlots().setUp();
				}
				return true;
			}
		};
		
		flechaUp.setRotation(-90);
		
		flechaUp.setPosition(680,20);
		
		create = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("create")){
			public boolean onAreaTouched(TouchEvent e, float pX, float pY){
				if (e.isActionDown()){
					activity.getCreationSlots().muestraPistaTxt();
				}
				return true;
			}
		};
		
		create.setPosition(680,170);
	}

	public void doAttachs(){
		activity.getHud().attachChild(flechaDown);
		activity.getHud().attachChild(flechaUp);
		activity.getHud().attachChild(flechaLeft);
		activity.getHud().attachChild(flechaRight);
		activity.getHud().attachChild(create);
		
		// Attaching only draws the sprites. Without registering them as touch areas, their
		// onAreaTouched handlers would not be called.
		activity.getHud().registerTouchArea(flechaDown);
		activity.getHud().registerTouchArea(flechaUp);
		activity.getHud().registerTouchArea(flechaLeft);
		activity.getHud().registerTouchArea(flechaRight);
		activity.getHud().registerTouchArea(create);
		
	}
	
	
}
