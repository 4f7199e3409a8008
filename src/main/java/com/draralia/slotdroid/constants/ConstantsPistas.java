package com.draralia.slotdroid.constants;

public class ConstantsPistas {

	/**
	 * The empty-cell code has 8 characters, unlike the 3-character piece codes. isPistaVacia
	 * compares the whole string.
	 */
	public static final String PISTA_VACIA = "00000000";
	
	public static final String PISTA_RECTA_H = "010";
	/**
	 * Counts as horizontal in every check through isPistaHorizontal, but is not listed in
	 * TODAS_PISTAS.
	 */
	public static final String PISTA_RECTA_H_S = "090";
	public static final String PISTA_RECTA_V = "080";
		
	public static final String PISTA_CURVA_SI = "020";
	public static final String PISTA_CURVA_SD = "030";
	public static final String PISTA_CURVA_II = "040";
	public static final String PISTA_CURVA_ID = "050";
	
	public static final String PISTA_CRUCE_H = "060";
	
	public static final String POSICION_H = "H";
	public static final String POSICION_V = "V";

	/**
	 * All piece codes except PISTA_RECTA_H_S and PISTA_VACIA.
	 */
	public static final String[] TODAS_PISTAS = {PISTA_CURVA_SI,PISTA_CURVA_SD,PISTA_CURVA_II,
		PISTA_CURVA_ID,
		PISTA_CRUCE_H, PISTA_RECTA_V, PISTA_RECTA_H
		};
	
	public static final float CARRILX = 9;

	public static final float CARRILY = 9;
	
	/*
	 * Devuelve si la pieza pasada es de tipo CURVA
	 */
	public static boolean isCurva(String pieza){
		// Anything that is not a straight counts as a curve, including PISTA_CRUCE_H, PISTA_VACIA
		// and unknown codes. A null piece throws NullPointerException.
		return !isPistaHorizontal(pieza) && !pieza.equals(ConstantsPistas.PISTA_RECTA_V);
	}
	
	/*
	 * Devuelve si la pista pasada es horizontal
	 */
	public static boolean isPistaHorizontal(String pista){
		return pista.equals(PISTA_RECTA_H_S)||pista.equals(PISTA_RECTA_H);
	} 
	
	public static boolean isPistaVertical(String pista){
		return pista.equals(ConstantsPistas.PISTA_RECTA_V);
	}
	
	public static boolean isPistaRecta(String pista){
		return isPistaHorizontal(pista)||pista.equals(ConstantsPistas.PISTA_RECTA_V); 
	}
	
	/*
	 * Devuelve si la pieza pasada es de tipo CURVA
	 */
	public static boolean isPiezaCurva(String pieza){
		// Same rule as isCurva: every non-straight code, including cross and empty, returns true.
		return !isPistaHorizontal(pieza) && !pieza.equals(ConstantsPistas.PISTA_RECTA_V);
	}
	
	/*
	 * Devuelve si la pieza actual es compatible con precedente teniendo en cuenta la posicion
	 */
	public static boolean isPiezaCompatible(String precedente, String actual, String posicion ){
		// Defaults to false. Any predecessor not listed below, such as PISTA_CURVA_ID,
		// PISTA_CRUCE_H or PISTA_VACIA, is never compatible.
		boolean isCompatible = false;
		
		// posicion is compared by reference, so callers must pass POSICION_H or POSICION_V
		// themselves. An equal string built at runtime falls through and gives false.
		if (posicion == ConstantsPistas.POSICION_H){
			if (precedente.equals(ConstantsPistas.PISTA_CURVA_SI)){ //tras SI puede ir SD, ID u horizontal
				if (actual.equals(ConstantsPistas.PISTA_CURVA_SD) || actual.equals(ConstantsPistas.PISTA_CURVA_ID) || isPistaHorizontal(actual)){
					isCompatible = true;
				}	
			}else if (isPistaHorizontal(precedente)){//tras una horizontal puede ir ID, SD u horizontal
				if ( actual.equals(ConstantsPistas.PISTA_CURVA_ID)  ||actual.equals(ConstantsPistas.PISTA_CURVA_SD) || isPistaHorizontal(actual)){		
					isCompatible = true;
				}
			}else if (precedente.equals(ConstantsPistas.PISTA_CURVA_II)){//tras II puede ir ID, SD u horizontal
				if ( actual.equals(ConstantsPistas.PISTA_CURVA_ID) || actual.equals(ConstantsPistas.PISTA_CURVA_SD) || isPistaHorizontal(actual) ){				
					isCompatible = true;
				}
			}
		}else if (posicion == ConstantsPistas.POSICION_V){
			if (precedente.equals(ConstantsPistas.PISTA_CURVA_SI)){ //tras SI puede ir ID, II o vertical
				if (actual.equals(ConstantsPistas.PISTA_CURVA_ID) || actual.equals(ConstantsPistas.PISTA_CURVA_II)|| actual.equals(ConstantsPistas.PISTA_RECTA_V) ){
					isCompatible = true;
				}	
			}else if (precedente.equals(ConstantsPistas.PISTA_RECTA_V)){//tras una vertical puede ir ID, II o vertical
				if ( actual.equals(ConstantsPistas.PISTA_CURVA_ID) || actual.equals(ConstantsPistas.PISTA_CURVA_II) || actual.equals(ConstantsPistas.PISTA_RECTA_V) ){		
					isCompatible = true;
				}
			}else if (precedente.equals(ConstantsPistas.PISTA_CURVA_SD)){//tras SD puede ir ID, II o vertical
				if (actual.equals(ConstantsPistas.PISTA_CURVA_ID) || actual.equals(ConstantsPistas.PISTA_CURVA_II) || actual.equals(ConstantsPistas.PISTA_RECTA_V) ){				
					isCompatible = true;
				}
			}	
		}
		return isCompatible;
	}
	
	/*
	 * Devuelve las coordenadas del punto (0,0) en el sprite dependiendo de la pieza
	 * que se esté colocando
	 */
	public static float[] getCoordsPista(String tipoPieza){
		// Offsets default to (0,0). PISTA_CURVA_ID, PISTA_CRUCE_H and unknown codes keep it.
		float coordX = 0;float coordY = 0;
	
		if (tipoPieza.equals(PISTA_CURVA_SI) ){
			coordY = 35;
			coordX = 35;
		}else if (tipoPieza.equals(PISTA_RECTA_V)){ //Si es RECTA vertical
			coordX = 35;
		}else if (tipoPieza.equals(PISTA_CURVA_SD)){
			coordY = 35;
		}else if (isPistaHorizontal(tipoPieza)){
			coordY = 35; //Si es recta horizontal
		}else if (tipoPieza.equals(PISTA_CURVA_II)){
			coordX = 35;
		}
		
		return new float[]{coordX,coordY};	
	}	
	
	/*
	 * Devuelve las coordenadas N de la pista siguiente para posicionar
	 * la siguiente pieza teniendo en cuenta la direccion
	 */
	public static float[] getCoordSiguiente(float coordX, float coordY, String pista,int direccion){
		// Only straights move the point, by one cell in the given direction. Curves and other
		// codes return the same point. Example: (210,0), horizontal, direccion 1 gives
		// {210,0,315,0}. A direccion of 0 moves backwards.
		float coordSiguienteX = coordX; 
		float coordSiguienteY = coordY;
		
		if (pista.equals(PISTA_RECTA_V)){ //Es una recta vertical la pista siguiente
			if (direccion > 0)
				coordSiguienteY += ConstantsGeneric.PIXELES_PISTA;
			else
				coordSiguienteY -= ConstantsGeneric.PIXELES_PISTA;	
		}else if (isPistaHorizontal(pista)){ //Es una recta horizontal la pista siguiente
			if (direccion > 0)
				coordSiguienteX += ConstantsGeneric.PIXELES_PISTA;
			else
				coordSiguienteX -= ConstantsGeneric.PIXELES_PISTA;	
		}
		
		return new float[]{coordX, coordY, coordSiguienteX, coordSiguienteY};	
	}

	/*
	 * Devuelve las coordenadas y los angulos de inicio y fin asociados al tipo de curva pasado
	 */
	public static float[] getCoordsVerticesCurvas(String tipoPieza){
		// Returns {x, y, startAngle, endAngle}, and each curve spans 90 degrees. For
		// PISTA_CURVA_II, x = 105/3 = 35 (integer division). Unknown codes give all zeros.
		float coordX = 0;float coordY = 0;float inicioAngulo = 0;float finAngulo = 0;
		
		if (tipoPieza.equals(ConstantsPistas.PISTA_CURVA_SI)){
			coordX = 109;
			coordY = 115;
			inicioAngulo = 180;
			finAngulo = 270;
		}else if (tipoPieza.equals(ConstantsPistas.PISTA_CURVA_SD)){
			coordX = 0;
			coordY = 74;
			inicioAngulo = 90;
			finAngulo = 180;
		}else if (tipoPieza.equals(ConstantsPistas.PISTA_CURVA_II)){
			coordX = ConstantsGeneric.PIXELES_PISTA/3;
			coordY = 0;
			inicioAngulo = 270;
			finAngulo = 360;
		}else if (tipoPieza.equals(ConstantsPistas.PISTA_CURVA_ID)){
			coordX = ConstantsPistas.CARRILX;
			coordY = 0;
			inicioAngulo = 0;
			finAngulo = 90;
		}
		
		return new float[]{coordX, coordY, inicioAngulo, finAngulo};	
	}
	
	/*
	 * Devuelve las coordenadas i,j asociadas al tipo de pista pasado
	 */
	public static float[] getCoordsVertices(String tipoPieza){
		// Returns {xStart, yStart, xEnd, yEnd}. Curves, the cross and unknown codes give all
		// zeros.
		float coordXInicio = 0;float coordYInicio = 0;float coordXFin = 0;float coordYFin = 0;
		
		if (tipoPieza.equals(ConstantsPistas.PISTA_RECTA_V)){
			//Si es recta vertical, las coordenadas iniciales 
			//son las de arriba y las finales las de abajo
			coordXInicio = ConstantsPistas.CARRILX;
			coordYInicio = 0;
			coordXFin = ConstantsPistas.CARRILX;
			// Vertical lane runs at x = 9 from y = 0 to 105.
			coordYFin = ConstantsGeneric.PIXELES_PISTA;
		}else if (isPistaHorizontal(tipoPieza)){
			//Si es recta horizontal, las coordenadas iniciales 
			//son las de la izquierda y las finales las de derecha
			coordXInicio = 0;
			coordYInicio = ConstantsPistas.CARRILY;
			// Horizontal end x = 105 + 9 = 114, not 105.
			coordXFin = ConstantsGeneric.PIXELES_PISTA+ConstantsPistas.CARRILX;
			coordYFin = ConstantsPistas.CARRILY;
		}
		
		return new float[]{coordXInicio, coordYInicio, coordXFin, coordYFin};	
	}

	/**
	 * A null value throws NullPointerException.
	 */
	public static boolean isPistaVacia(String value) {
		return value.equals(PISTA_VACIA);
	}	
}
