/*
 * Shows one tutorial step as a translucent panel that slides in from the left, plus a separate
 * pointer sprite (mano) that moves to a target point and bobs up and down there. A tap on the
 * panel slides it out again. When the slide-out ends, a panel of type "inicial" asks the
 * activity's helps to show the next step, which calls setActual and doEntrar again. After the last
 * step it stores "helpShowed", moves mano off screen and then starts the activity's semaforo. The
 * saliendo flag is shared between the touch handler and the exit callback so that only one exit
 * runs at a time.
 */
package com.draralia.slotdroid.util;

import javax.microedition.khronos.opengles.GL10;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackInOut;

class BackgroundHelp extends GUtilsGraphicsSpriteAndEngine{
	/**
	 * Sprite kept one z-index above the panel; it is not attached here, so the owner attaches it
	 * through getMano.
	 */
	private final GUtilsGraphicsSpriteAndEngine mano;
	/**
	 * Only the value "inicial" chains to the next help step on exit; any other value just moves
	 * mano away.
	 */
	private String type;
	private final ActivityGamePlaying activity;
	/**
	 * Index into the activity's initial help list; it is set before each entry and incremented
	 * when the panel leaves.
	 */
	private int actual;
	// True while the panel slides out, so further taps start no second exit.
	private boolean saliendo = false;
	
	public BackgroundHelp(ActivityGamePlaying activity, int zIndex, String type){
		super(activity, activity.getTexture("help_background"), zIndex);
		this.activity = activity;
		this.type = type;
		// Starts 100 px past the left edge with its centre at y 240; for example, a height of 200
		// gives y 140.
		this.setPosition(-this.getWidth()-100, 240 - this.getHeight()/2);
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.setAlpha(0.6f);
		
		mano = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("mano"), zIndex+1);
		mano.setPosition(-100, 0);
		mano.setAlpha(0.7f);
	}
	
	public void setActual(int actual){
		this.actual = actual;
	}
	
	@Override
    public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
        // Only a down event starts an exit. The method returns true for every event, so all
        // touches on the panel are consumed.
        if (pSceneTouchEvent.isActionDown() && !saliendo) {
        	saliendo = true;
        	
        	// Salir
            MoveModifier mover = new MoveModifier(0.6f, this.getX(), -this.getWidth()-40, this.getY(), this.getY(), EaseBackInOut.getInstance()) {	
            	
				// Clears saliendo first, so a later step can be dismissed. With a list of 5, index
				// 4 fails the 4 < 4 test and takes the final branch.
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					saliendo = false;

					if (type.equals("inicial")){
						if (actual<activity.getHelps().getHelpListInicial().size()-1){
							actual++;
							
							activity.getHelps().showHelpInitials(actual);
						}else{
							activity.getShared().setVariableBoolean("helpShowed", true);
							// Sacar la mano
							sacarMano(true);
						}
					}else{
						// Sacar la mano
						sacarMano(false);
					}
								
				}					    		    	
    		}; 		            			            	            		                 
    		
    		this.registerEntityModifier(mover);
    		
	    }
        return true;
    }
	
	/**
	 * Clears mano's modifiers first, so the endless bob loop stops and cannot fight the 2 s move
	 * to x = -width. Only when fin is true does the end of the move call semaforo's doStart.
	 */
	private void sacarMano(boolean fin){
		// Sacar la mano
		mano.clearEntityModifiers();
		
		MoveModifier sacar; 
		
		if (fin){
			sacar = new MoveModifier(2f, mano.getX(), -mano.getWidth(), mano.getY(), mano.getY(),EaseBackInOut.getInstance()) 
    		{
    			protected void onModifierFinished(IEntity pItem) {
    				super.onModifierFinished(pItem);
    				// Iniciar el countdown
    				activity.getSemaforo().doStart();
    			}
    		};
		}else{
			sacar = new MoveModifier(2f, mano.getX(), -mano.getWidth(), mano.getY(), mano.getY(),EaseBackInOut.getInstance());
		}
    		mano.registerEntityModifier(sacar);
		
	}
	
	/**
	 * Waits pause seconds, then slides in over 1.2 s from x = -width to x = 400 - width/2, keeping
	 * the current y. When the slide starts, mano moves in 1 s to (xObjeto, yObjeto + mano width/2)
	 * and then loops 10 px up and back, 0.2 s each way, until sacarMano clears it.
	 */
	public void doEntrar(final float xObjeto, final float yObjeto, float pause){
		// Entrar desde la izquierda al centro de la pantalla
		final float py = this.getY();
		final float px = 400 - this.getWidth()/2;
				
		MoveModifier entrar = new MoveModifier(1.2f, -this.getWidth(), px, py, py, EaseBackInOut.getInstance()) 
		{
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);

				final float manoY = (yObjeto + mano.getWidth()/2);
				mano.clearEntityModifiers();
				final MoveModifier manoArriba = new MoveModifier(0.2f, xObjeto, xObjeto, manoY, manoY-10);
				final MoveModifier manoAbajo = new MoveModifier(0.2f, xObjeto, xObjeto, manoY-10, manoY);								

				// Mano
				SequenceEntityModifier secuencia = new SequenceEntityModifier(
						// Entrar
						new MoveModifier(1f, mano.getX(), xObjeto,	mano.getY(), manoY, EaseBackInOut.getInstance()),
						// Bucle
						new LoopEntityModifier( 
							new SequenceEntityModifier( 
									// Hacia arriba
									manoArriba,
										  
									// y abajo
									manoAbajo					
							)							
						)						

				);
									
				mano.registerEntityModifier(secuencia);					
					
			}			
			
		}; 
		
		// Pause
		MoveModifier pauseMod = new MoveModifier(pause, this.getX(), this.getX(), this.getY(), this.getY());
		
		// The pause must come first in the sequence, because the mano movement is triggered only
		// when entrar actually starts.
		this.registerEntityModifier(new SequenceEntityModifier(pauseMod, entrar));
			        	
	}
	
	public GUtilsGraphicsSpriteAndEngine getMano(){
		return mano;
	}
}
