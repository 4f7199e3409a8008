package com.draralia.slotdroid.graphics;

import javax.microedition.khronos.opengles.GL10;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;

/**
 * Throttle bar. The touch's vertical offset from the bar top divided by 60 gives the acceleration.
 */
public class GraphicsAceleration extends GUtilsGraphicsSpriteAndEngine {
	
	private double aceleration = 0;
	private ActivityGamePlaying activity;
	
	private GUtilsGraphicsSpriteAndEngine mando;
	private GUtilsGraphicsSpriteAndEngine mando_pulsado;
	private Rectangle rectanguloFuera;
	
	private boolean active = true; //Si la barra está funcionando o no
	
	private float alphaBarra = 0.3f;
	private float alphaMando = 0.4f;
	
	public GraphicsAceleration(ActivityGamePlaying activity) {
		super(activity, activity.getTexture("bar"));
		
		mando = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("mando"));
		mando_pulsado = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("mando_pulsado"));

		//Solo nos importa la x para calcular coordenadas 
		//porque vamos hacer la rueda proporcional en altura 
		//Anclarlo siempre en el centro del eje y
		this.setPosition(20, (ConstantsGeneric.CAMERA_HEIGHT/2)-(this.getMediumHeight()));
		// initEsfera runs before activity is assigned. setAceleration, which needs activity, runs
		// only when the 0.2 s return move finishes on a later update.
		this.initEsfera();
		
		this.activity = activity;
		
		//No cambiar estos valores de alpha, con estos valores los sprites se ven oscuros para que no molesten
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mando.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mando_pulsado.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		this.setAlpha(alphaBarra);
		mando_pulsado.setAlpha(alphaMando);
		mando.setAlpha(alphaMando);
		
		mando_pulsado.setVisible(false);
		
		// Touching the invisible rectangle around the bar sends the knob back to the top.
		float margenRect = 70;
		
		//Rectangulo invisible alrededor de la barra: al tocarlo el mando vuelve a su posicion inicial
		rectanguloFuera = new Rectangle(this.getX()-margenRect, this.getY(), 
				this.getWidth() + 2*margenRect, this.getHeight() , activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent e, float pX, float pY) {
				if (e.isActionDown() || e.isActionMove()){
					//Volver a cero posicion del mando
					initEsfera(); 
				}
				return true;
			}
		};
		
		// Hidden, but still registered as a touch area in doAttachs, so it keeps receiving
		// touches.
		rectanguloFuera.setVisible(false);
	}
	
	/*Devuelve el mando a su posicion original mostrando solo el mando sin pulsar
	 */
	public void initEsfera(){
				
		// Touches on the bar are ignored while the knob returns. setActive(true) runs only when
		// the move finishes.
		this.setActive(false);
		mando_pulsado.setVisible(false);
		mando.setVisible(true);
		
		MoveModifier bajarVel = 
			new MoveModifier(0.2f, mando.getX(), mando.getX(), mando.getY(), 0){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// Resets to 0, so setAceleration stops the car.
				setAceleration(0);//Valor por defecto a 0 para que no deslice
				setMandoPosition(mando.getX(), 0);
				setActive(true);
			}
		};
		
		mando.registerEntityModifier(bajarVel);	
		
	}
	
	private void setMandoPosition(float x, float y){
		mando.setPosition(x, y);
		mando_pulsado.setPosition(x, y);
	}

	public void doAttachs() {
		this.attachChild(mando_pulsado);
		this.attachChild(mando);
		activity.getHud().attachChild(this);
		
		activity.getHud().registerTouchArea(this);
		
		activity.getHud().registerTouchArea(rectanguloFuera);
		activity.getHud().attachChild(rectanguloFuera);
	}

	@Override
	public boolean onAreaTouched(TouchEvent e, float pX, float pY) {
		// Offset from the bar top in pixels, e.g. 120 px gives 120/60 = 2.0.
		int y = (int) (e.getY()-this.getY());
		
		if (active){
			if (e.isActionDown()){
				this.setAceleration(y/60.0f);
				// Centres the knob on the finger.
				this.setMandoPosition(mando.getX(), y-mando.getMediumHeight());
				// Cancels a pending return move so it does not drag the knob back while it is
				// pressed.
				mando.clearEntityModifiers();
				mando.setVisible(false);
				mando_pulsado.clearEntityModifiers();
				mando_pulsado.setVisible(true);
			}else if (e.isActionMove()){
				this.setAceleration(y/60.0f);
				this.setMandoPosition(mando.getX(), y-mando.getMediumHeight());
			} else if (e.isActionUp()){
				initEsfera();
			}
		}

		return true;
	}
	
	private void setAceleration(float aceleration){
		this.aceleration = aceleration;
		// Up to 0.6 (36 px from the top) stops the car. Anything above accelerates with that
		// value.
		if (aceleration <= 0.6f){
			activity.getCar().doPara();
		}else if (aceleration > 0.6f){
			activity.getCar().doAcelera(aceleration);
		}
	}
	
	public double getAceleration(){
		return this.aceleration;
	}
	
	public void setActive(boolean active){
		this.active = active;
	}

}
