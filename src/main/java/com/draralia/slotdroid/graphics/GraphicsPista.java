package com.draralia.slotdroid.graphics;

import com.draralia.slotdroid.activities.ActivityGameBasic;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.util.Utils;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

public class GraphicsPista extends GUtilsGraphicsSpriteAndEngine {

	//Valor de la pieza
	private String v;
	//Actividad
	private ActivityGameBasic activity;
	//Coordenadas de celda (X,Y) en el área de juego
	private int celdaX, celdaY;
	//Eventual transformador que acompaña a las pistas de tipo 09
	private GUtilsGraphicsSpriteAndEngine transformador;
	
	//Constructora
  public GraphicsPista(ActivityGameBasic activity, String v, int celdaX, int celdaY){
  	// The texture key and the "09" check below both use getTilePista(v).
  	super(activity, activity.getTexture("tile_"+Utils.getTilePista(v)));
  	this.v = v;
  	this.activity = activity;
  	this.celdaX = celdaX;
  	this.celdaY = celdaY;
  	
  	//En el caso de que sea de tipo 09 (transformador, son dos a las que tengo que 
  	//poner el transformador gráficamente)
  	if(Utils.getTilePista(v).equals("09")){
  		// The transformer is placed relative to this tile, not the screen: 15 px left of the
  		// centring offset and just below the tile's bottom edge.
  		transformador = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("transformador"));
  		//Posición del transformador, en función de donde se ubica la pista del tipo 09
  		transformador.setPosition(this.getMediumWidth()-transformador.getMediumWidth()-15, this.getHeight());
  	}
  	
  	//Coordenadas iniciales en la pantalla
  	float[] coords = ConstantsPistas.getCoordsPista(Utils.getTilePistaType(v));
		// Cells are 105 px plus a per-type offset. Example: cell (3,2) gives 315+coords[0],
		// 210+coords[1].
		setPosition(celdaX*ConstantsGeneric.PIXELES_PISTA+coords[0], celdaY*ConstantsGeneric.PIXELES_PISTA+coords[1]);
  }

	//Asocia el sprite a la escena
  public void doAttachs(){
		activity.getScene().attachChild(this);
		if(transformador != null){
	  	// Attached as a child of the tile, so it moves with the tile. This happens only for type
	  	// 09 pieces.
	  	attachChild(transformador);
		}
	}
	
  //Obtiene el valor de la pieza
	public String getValor() {
		return v;
	}

	public int getCeldaX() {
		return celdaX;
	}

	public int getCeldaY() {
		return celdaY;
	}
}
