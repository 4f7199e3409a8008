package com.draralia.slotdroid.graphics;

import javax.microedition.khronos.opengles.GL10;

import com.draralia.slotdroid.activities.ActivityGameCreateSlots;
import com.draralia.slotdroid.util.Utils;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.input.touch.TouchEvent;

//Clase que representa gráficamente cada pieza de pista y su área táctil para clicarla en la
//pista de slots, de forma que podemos establecer el orden de asentar cada pieza
public class GraphicsPistaCreationSlots extends GUtilsGraphicsSpriteAndEngine{
	
	//Actividad
	private ActivityGameCreateSlots activity;
	//Zona táctil
	private Rectangle rect;
	//Valor de la pieza de pista
	private String v;
	//Coordenadas x,y en las que queremos ubicar la pieza de pista en pantalla
	//están definidas en función de celdas, no con número de píxeles
	private int celdaX, celdaY;
	
	//Constructora, que monta una pista de las definidas por su valor v
  public GraphicsPistaCreationSlots(ActivityGameCreateSlots activity, String v, int celdaX, int celdaY){
  	super(activity, activity.getTexture("tile_"+Utils.getTilePista(v)));
  	
  	//Celda X e Y en la pantalla
  	this.celdaX = celdaX;
  	this.celdaY = celdaY;
  	//Valor de la pieza
  	this.v = v;
  	//Actividad Slots Creation
  	this.activity = activity;

		init("slot");
  }

  //Constructor en el caso de que sea el icono del cubo de reciclaje
  public GraphicsPistaCreationSlots(ActivityGameCreateSlots activity, 
  																	int celdaX, int celdaY){
  	// The trash icon has no piece value, so v stays null. Its touch area calls removePista instead
  	// of createPista.
  	super(activity, activity.getTexture("trash"));
  	
  	//Celda X e Y en la pantalla
  	this.celdaX = celdaX;
  	this.celdaY = celdaY;
  	//Actividad Slots Creation
  	this.activity = activity;

		init("trash");
  	
  }
  
	//Coloca el tipo de pista o trash y la zona táctil
	private void init(String type){
		setScale(0.6f);
	  setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	  setAlpha(0.9f);
		//Establece coordenadas iniciales en la pantalla, calculada en función
	  //de su posición en celdas y no en un número de píxeles concreto
	  setPosition(celdaX*90-getMediumWidth()+50, celdaY*100-getMediumHeight()+80);
	  
	  //Zona táctil del tile
	  final float sRect = 80;
	  
	  //Para el caso de que sea una pieza de pista
	  if(type.equals("slot")){
		  rect = new Rectangle(getX()+getMediumWidth()-sRect/2, getY()+getMediumHeight()-sRect/2, sRect, sRect, activity.getVertexBufferObjectManager()){
				@Override
		    public boolean onAreaTouched(final TouchEvent e,
		                         final float pX, final float pY) {
					if(e.isActionDown()){
						activity.getCreationSlots().createPista(v);						
					}
		      // Every touch event is consumed, but only ACTION_DOWN acts, so one press triggers
		      // one action.
		      return true;
		    }
		  };
  	}
  	else{
  		rect = new Rectangle(getX()+getMediumWidth()-sRect/2, getY()+getMediumHeight()-sRect/2, sRect, sRect, activity.getVertexBufferObjectManager()){
				@Override
		    public boolean onAreaTouched(final TouchEvent e,
		                             final float pX, final float pY) {
					if(e.isActionDown()){
						activity.getCreationSlots().removePista();						
					}
		          return true;
		    }
		  };
  	}
	  rect.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	  rect.setAlpha(0.3f);
	}
  
  //Anexado de los elementos en la escena
  public void doAttachs(){
  	//Procedo a añadir el rectángulo de la celda y el tile en el hud
	  //Añado en el HUD para que responda al pulsar
		activity.getHud().attachChild(rect);
		activity.getHud().attachChild(this);
		setZIndex(1000);
		activity.getHud().sortChildren();
		activity.getHud().registerTouchArea(rect);
  }
}
