/*
 * Shows a lap scoreboard on the HUD, with a scaled car icon and a padded counter for the player
 * and for the opponent. Each addVuelta call bumps one counter and redraws its text. It then ends
 * the game through the activity once that counter equals the track's lap total. getPoints turns
 * the lap difference into a score.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import java.text.DecimalFormat;

import org.andengine.entity.text.Text;

public class ResourceMarcadores {
	
	private ActivityGamePlaying activity;
	
	private GUtilsGraphicsSpriteAndEngine cocheJugador,cocheEnemigo;
	
	private Text textoMarcadorJugador,textoMarcadorEnemigo;
	
	private DecimalFormat formato;
	
	private int vueltaActualEnemigo = 0;
	private int vueltaActualJugador = 0;
	
	public ResourceMarcadores(ActivityGamePlaying activity){
		this.activity = activity;
		
		cocheJugador = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("coche_2"));
		
		cocheJugador.setScale(1.5f);
		
		cocheJugador.setPosition(590, 20);
		
		cocheEnemigo = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("coche_1"));
		
		cocheEnemigo.setScale(1.5f);
		
		// The opponent row is stacked under the player row with a 16-pixel gap, measured from the
		// player car's Y plus its height.
		cocheEnemigo.setPosition(590, cocheJugador.getY()+cocheJugador.getHeight()+16);
		
		textoMarcadorJugador = new Text(0, 0, activity.getFuenteMarcadores().getFont(), "00",activity.getVertexBufferObjectManager());
		
		// Each counter sits 10 pixels right of its car. It is vertically centred on the car by
		// subtracting half the text height from the car's mid-line.
		textoMarcadorJugador.setPosition(cocheJugador.getX()+cocheJugador.getWidth()+10, 
										 cocheJugador.getY()+cocheJugador.getHeight()/2-textoMarcadorJugador.getHeight()/2);
		
		textoMarcadorEnemigo = new Text(0, 0, activity.getFuenteMarcadores().getFont(), "00",activity.getVertexBufferObjectManager());
		
		textoMarcadorEnemigo.setPosition(cocheEnemigo.getX()+cocheEnemigo.getWidth()+10, 
				 cocheEnemigo.getY()+cocheEnemigo.getHeight()/2-textoMarcadorEnemigo.getHeight()/2);
		
		// Pads to at least two digits: 7 becomes "07", while 123 stays "123".
		formato = new DecimalFormat("00");
	}
	
	public void doAttachs(){
		activity.getHud().attachChild(cocheJugador);
		activity.getHud().attachChild(textoMarcadorJugador);
		activity.getHud().attachChild(cocheEnemigo);
		activity.getHud().attachChild(textoMarcadorEnemigo);
	}
	
	private void setTextoMarcadorJugador(int marcador){
		this.textoMarcadorJugador.setText(formato.format(marcador));
	}
	
	public void addVueltaJugador(){
		vueltaActualJugador+=1;
		setTextoMarcadorJugador(vueltaActualJugador);
		
		// The == test fires when the count reaches the total exactly, for example on lap 3 of a
		// 3-lap track.
		if (activity.getScreen().getVueltasTotales()==vueltaActualJugador){
			activity.doEndGame();
		}
	}
	
	private void setTextoMarcadorEnemigo(int marcador){
		this.textoMarcadorEnemigo.setText(formato.format(marcador));
	}
	
	public void addVueltaEnemigo(){
		vueltaActualEnemigo+=1;
		setTextoMarcadorEnemigo(vueltaActualEnemigo);
		
		if (activity.getScreen().getVueltasTotales()==vueltaActualEnemigo){
			activity.doEndGame();
		}
	}
	
	/**
	 * Gives ten points per lap of lead, negative when behind. Player 5 and opponent 3 give
	 * (5-3)*10 = 20, while 2 and 4 give -20.
	 */
	public int getPoints(){
		return (vueltaActualJugador - vueltaActualEnemigo)*10;
	}
	
}
