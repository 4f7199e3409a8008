/*
 * Runs the start-of-race sequence on the HUD using a traffic light sprite with red, amber and
 * green lamps as children, a "GO" text and a total-laps text. doAttachs must run before doStart so
 * the entities are on screen. doStart shows the light, starts its update clock and floats the lap
 * count upward. The light's own update then lights one lamp per second, and after four seconds it
 * hides everything, animates "GO" and calls the activity's doStartGame when that movement ends.
 */
package com.draralia.slotdroid.graphics;

import javax.microedition.khronos.opengles.GL10;

import com.draralia.slotdroid.R;
import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;

public class GraphicSemaforo {
	
	/**
	 * Set by doStart and cleared once the countdown passes four seconds; it gates the timer in the
	 * light's update.
	 */
	private boolean start = false;
	
	private GUtilsGraphicsSpriteAndEngine semaforo;
	private GUtilsGraphicsSpriteAndEngine rojo;
	private GUtilsGraphicsSpriteAndEngine amarillo;
	private GUtilsGraphicsSpriteAndEngine verde;
	
	private Text go; //texto que se muestra al dar la salida
	
	private ActivityGamePlaying activity;
	
	private Text totalLaps;
	
	public GraphicSemaforo(ActivityGamePlaying activity) {
		
		this.activity = activity;
		
		semaforo = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("semaforo")){
			private float seconds = 0;
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				
				if (start){
					seconds += pSecondsElapsed;
					// Checks run from the latest threshold to the earliest, so only one branch
					// runs per frame, e.g. red lights at 1.5 s and green at 3.5 s. Lamps that are
					// already lit stay visible until the final hide.
					if (seconds > 4){
						// The countdown ends here, so the "GO" animation below is registered once.
						start = false;
						semaforo.setVisible(false);
						rojo.setVisible(false);
						verde.setVisible(false);
						amarillo.setVisible(false);
						
						go.setVisible(true);
						
						//Animacion de "GO" y comienzo de la carrera
						
						AlphaModifier aparecer = new AlphaModifier(0.3f,0,1);
						DelayModifier pause = new DelayModifier(0.2f);
						AlphaModifier desaparecer = new AlphaModifier(0.3f,1,0);
						
						SequenceEntityModifier seq = new SequenceEntityModifier(aparecer, pause, desaparecer);
	
						//Movemos verticalmente tambien la palabra
						MoveModifier mover = new MoveModifier(0.8f, go.getX(), go.getX(), go.getY(), go.getY()-30){
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);

								go.setVisible(false);
								// Stops the light's updates before the race begins.
								semaforo.setIgnoreUpdate(true);
								activity.doStartGame();
							}
							
						};
	
						go.registerEntityModifier(new ParallelEntityModifier(seq, mover));
						
					}else if (seconds > 3){//luz verde
						verde.setVisible(true);
					}else if (seconds > 2){//luz amarilla
						amarillo.setVisible(true);
					}else if (seconds > 1){//luz roja
						rojo.setVisible(true);
					}
				}
			}
		};
			
		// The light stays hidden and is not updated until doStart, so its clock does not run
		// early.
		semaforo.setIgnoreUpdate(true);
		semaforo.setVisible(false);
		semaforo.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		semaforo.setPosition((ConstantsGeneric.CAMERA_WIDTH/2) - semaforo.getMediumWidth(), 20);
		
		rojo = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("semaforo_rojo"));
		// Lamp coordinates are relative to the light sprite, because doAttachs attaches the lamps
		// as its children.
		rojo.setPosition(20, semaforo.getMediumHeight() - rojo.getMediumHeight());
		rojo.setVisible(false);
		
		amarillo = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("semaforo_amarillo"));
		amarillo.setPosition(semaforo.getMediumWidth() - amarillo.getMediumWidth() + 2, semaforo.getMediumHeight() - amarillo.getMediumHeight());
		amarillo.setVisible(false);
		
		verde = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("semaforo_verde"));
		verde.setPosition(semaforo.getWidth() - verde.getWidth() - 22, semaforo.getMediumHeight() - verde.getMediumHeight());
		verde.setVisible(false);
		
		go = new Text(0, 0,	activity.getFuenteTitulo().getFont(), activity.getString(R.string.vamos),
				activity.getVertexBufferObjectManager());
		
		go.setPosition((ConstantsGeneric.CAMERA_WIDTH/2) - go.getWidth()/2, (ConstantsGeneric.CAMERA_HEIGHT/2) - go.getHeight()/2);
		go.setVisible(false);
		
		//Vueltas totales
		totalLaps = new Text(0, 0,
				activity.getFuenteTitulo().getFont(), activity.getString(R.string.totallaps),
				35, //Numero maximo de caracteres
				activity.getVertexBufferObjectManager());
		
		// The text has room for 35 characters because doStart appends the lap count to it; here it
		// is centred using the width of the label alone.
		totalLaps.setPosition((ConstantsGeneric.CAMERA_WIDTH/2) - totalLaps.getWidth()/2, (ConstantsGeneric.CAMERA_HEIGHT/2) - totalLaps.getHeight()/2);
		totalLaps.setVisible(false);
	}

	//Realiza los attach de todas las entidades de este grupo
	public void doAttachs() {
		// The lamps go under the light sprite, while the two texts are separate HUD children.
		activity.getHud().attachChild(semaforo);
		semaforo.attachChild(verde);
		semaforo.attachChild(amarillo);
		semaforo.attachChild(rojo);
		
		activity.getHud().attachChild(go);
		activity.getHud().attachChild(totalLaps);
	}
	
	/*Comienza el juego, ilumina los semaforos*/
	public void doStart(){
		start = true;
		semaforo.setIgnoreUpdate(false);
		semaforo.setVisible(true);
		
		totalLaps.setVisible(true);

		//Mostrar palabra con movimiento
		AlphaModifier aparecer = new AlphaModifier(0.3f,0,1);
		DelayModifier pause = new DelayModifier(2.2f);
		AlphaModifier desaparecer = new AlphaModifier(0.3f,1,0);
		
		SequenceEntityModifier seq = new SequenceEntityModifier(aparecer, pause, desaparecer);

		//Movemos verticalmente tambien la palabra
		MoveModifier mover = new MoveModifier(2.8f, totalLaps.getX(), totalLaps.getX(), totalLaps.getY(), totalLaps.getY()-30){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				totalLaps.setVisible(false);
			}
			
		};

		// Appends the total lap count to the text as it stands, so each call adds the count again.
		totalLaps.setText(""+totalLaps.getText() + activity.getScreen().getVueltasTotales());
		totalLaps.registerEntityModifier(new ParallelEntityModifier(seq, mover));

	}
	
}
