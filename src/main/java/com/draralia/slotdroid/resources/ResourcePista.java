/*
 * Holds one track piece: its pixel position, its value code and a signed direction. getNext steps
 * a point onward according to the piece type and the direction's sign. getPosX and getPosY return
 * the position, shifted for straight pieces.
 */
package com.draralia.slotdroid.resources;

import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.constants.ConstantsPistas;

public class ResourcePista {
	
	
	private float x,y;
	
	private int direction;
	
	private String valor;

	public ResourcePista(int x, int y,String valor, int direction){
		// Grid coordinates become pixels here, so cell (2, 3) is stored as (2*PIXELES_PISTA,
		// 3*PIXELES_PISTA).
		this.x = x*ConstantsGeneric.PIXELES_PISTA;
		this.y = y*ConstantsGeneric.PIXELES_PISTA;
		this.direction = direction;
		this.valor = valor;
		
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}
	
	public void setDirection(int direction){
		this.direction = direction;
	}
	
	public int getDirection(){
		return direction;
	}
	
	/**
	 * Starts from the x and y passed in, not from this piece's stored position. Straights move one
	 * piece length along their axis in the direction's sign, and curves move on both axes. For
	 * example, PISTA_CURVA_ID with direction -1 takes (100, 100) to (40, 160).
	 */
	public float[] getNext(float x, float y){
		float auxX = x;
		float auxY = y;
		
		if (ConstantsPistas.isPistaHorizontal(valor)){
			auxX = x + direction*ConstantsGeneric.PIXELES_PISTA;
		}
		else {
			if (valor.equals(ConstantsPistas.PISTA_RECTA_V)){
				auxY = y + direction*ConstantsGeneric.PIXELES_PISTA;
				
			}
			else{
				//CURVAS
				if (valor.equals(ConstantsPistas.PISTA_CURVA_ID)){
					if (direction<0){
						auxX = x + direction*60;
						auxY = y + 60;
					}
					else{
						auxX = x + direction*60;
						auxY = y + direction*60;
					}
				}
				else{
					if (valor.equals(ConstantsPistas.PISTA_CURVA_SI))
					{
						if (direction<0){
							auxX = x + direction*60;
							auxY = y + 60;
						}
						else{
							auxX = x + direction*60;
							auxY = y + direction*60;
						}
					}
					else{
						if (valor.equals(ConstantsPistas.PISTA_CURVA_II)){
							if (direction<0){
								auxX = x + direction*60;
								auxY = y + direction*60;
							}
							else{
								auxX = x + 60;
								auxY = y + 60;
							}
						}
						else{
							if (valor.equals(ConstantsPistas.PISTA_CURVA_SD)){
								if (direction<0){
									auxX = x + direction*45;
									auxY = y + direction*45;
								}
								else{
									auxX = x + 60;
									auxY = y + 60;
								}
							}
							else{
								// Any other value falls back to a step of direction*60 on both
								// axes.
								auxX = x + direction*60;
								auxY = y + direction*60;
							}
						}
					}
				}
			}
		}
		
		return new float[]{auxX,auxY};
	}
	
	public float getPosX(){
		// Vertical straights are shifted 45 pixels in x and horizontal ones 45 in y. Every other
		// piece keeps its stored corner.
		float posX = x;
		
		if (ConstantsPistas.isPistaHorizontal(valor)){
			
		}
		else {
			if (valor.equals(ConstantsPistas.PISTA_RECTA_V)){
				posX = x + 45;
			}
		}
		
		return posX;
	}
	
	public float getPosY(){
		float posY = y;
		
		if (ConstantsPistas.isPistaHorizontal(valor)){
			posY = y + 45;
		}
		else {
			if (valor.equals(ConstantsPistas.PISTA_RECTA_V)){
				
			}
		}
		
		return posY;
	}
	
	
	
	public String getValue(){
		return valor;
	}
	
	
}
