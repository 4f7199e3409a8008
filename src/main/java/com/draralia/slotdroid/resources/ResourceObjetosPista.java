/*
 * Creates as many track objects as the activity reports, attaches them to the scene, and hands out
 * random grid cells that are empty track. The ocupados grid records each cell handed out, so no
 * cell is returned twice.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.graphics.GraphicsObjetoPista;

import java.util.ArrayList;

import org.andengine.util.math.MathUtils;

public class ResourceObjetosPista {

	private ActivityGamePlaying activity;
	
	private ArrayList<String[]> screen;
	
	private GraphicsObjetoPista[] objetos;
	
	private boolean[][] ocupados;
	
	public ResourceObjetosPista(ActivityGamePlaying activity){
		this.activity = activity;
		
		screen = activity.getScreen().getScreen();
		
		objetos = new GraphicsObjetoPista[activity.getNumObjetos()];
		
		for (int i=0; i<objetos.length;i++){
			objetos[i] = new GraphicsObjetoPista(activity,i);
		}
		
		// Indexed [column][row], the reverse of screen, which is a list of rows. It is sized from
		// the first row's length, so screen must not be empty.
		ocupados = new boolean[screen.get(0).length][screen.size()];
		
	}
	
	public void doAttachs(){
		for (int i=0; i<objetos.length;i++){
			activity.getScene().attachChild(objetos[i]);
			objetos[i].init();
		}
	}
	
	public int[] getCeldaLibre(){
		
		int celdaX = 0;
		int celdaY = 0;
		boolean celdaNoEncontrada = true;
		
		// Keeps drawing random inclusive coordinates until one lands on an unclaimed cell that
		// ConstantsPistas reports as empty track. That cell is claimed and returned as {x, y}.
		while (celdaNoEncontrada){
			celdaX = MathUtils.random(0, screen.get(0).length-1);
			celdaY = MathUtils.random(0, screen.size()-1);
			
			if (!ocupados[celdaX][celdaY]){
				if (ConstantsPistas.isPistaVacia(screen.get(celdaY)[celdaX])){
					ocupados[celdaX][celdaY] = true;
					celdaNoEncontrada = false;
				}
			}
			
		}
		
		return new int[]{celdaX,celdaY};
	}
	
}
