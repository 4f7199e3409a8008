package com.draralia.slotdroid.graphics;

import android.graphics.Point;
import android.util.Log;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.util.Vertice;

import java.util.ArrayList;

import org.andengine.entity.primitive.Line;

/**
 * Alternative builder that samples y = ±sqrt(r² - x²) every 5 px in x. It uses no despl offsets,
 * so lines sit on the tile edges.
 */
public class GraphicsPistaVerticesBack {
	private ArrayList<Vertice> vertices;//Lista de vertices que conforman esta pista
	private ActivityGamePlaying activity;//Actividad del juego
	private String type;//Si es interna o externa
	private int posicion;
	private String externaInterna;

	private String value;
	
	public GraphicsPistaVerticesBack(ActivityGamePlaying activity, String v, GraphicsPista pista, boolean esCopiloto){

		if (!esCopiloto)//Es el circuito general
			externaInterna = "g";
		else{//Es el circuito de Slots
			externaInterna = "p";			
		}

		this.activity = activity;
		
		//Posición de la pieza
		posicion = Integer.parseInt(v.substring(0, 2));
		
		//Tipo de pieza si es curva o recta
		value = v.substring(3, 6);

		//Tipo de la pista, si es interna o externa
		type = v.substring(7,8);
		
		int xOrig = 0, xFin = 0, desplX, desplY;
		//Radio inicial del radio
		int radio = (int)pista.getWidth();
		// -1 takes the upper half of the circle, since screen y grows downward.
		float yModif = 1f;
		desplX = 0;
		desplY = 0;
		
		//Miro si es una curva o no lo es.
		if(ConstantsPistas.isPiezaCurva(value)){

			if(value.equals(ConstantsPistas.PISTA_CURVA_SI)){
				xFin = 0;
				yModif = -1;				
				radio = (int)pista.getWidth();
				desplX = (int)pista.getWidth();
				desplY = (int)pista.getHeight();
				
				//Miro si es interna o externa?
				if (type.equals(externaInterna)){
					xOrig = (int) -(pista.getWidth());
				}
				else{
					xOrig = (int) (-(pista.getWidth()/2));
					radio = radio/2;
				}
			}
			else if(value.equals(ConstantsPistas.PISTA_CURVA_SD)){
				yModif = -1;
				xOrig = 0;
				radio = (int)pista.getWidth();
				desplX = 0;
				desplY = (int)pista.getHeight();
				//Miro si es interna o externa?
				if (type.equals(externaInterna)){
					xFin = (int) (pista.getWidth());
				}
				else{
					xFin = (int) pista.getWidth()/2;
					radio = radio/2; 
				}
			}
			else if(value.equals(ConstantsPistas.PISTA_CURVA_II)){
				desplX = (int)pista.getWidth();
				yModif = 1;
				xFin = 0;
				//Miro si es interna o externa?
				if (type.equals(externaInterna)){
					xOrig = (int) (-pista.getWidth()); 
				}
				else{//No es su cara exterior, si no la interior
					xOrig = (int) (-pista.getWidth()/2);
					radio = radio/2;
				}
			}
			else if(value.equals(ConstantsPistas.PISTA_CURVA_ID)){
				xOrig = 0;
				radio = (int)pista.getWidth();
				yModif = 1;
				//Miro si es interna o externa?
				if (type.equals(externaInterna)){
					xFin = (int) (pista.getWidth()); 
				}
				else{//No es su cara exterior, si no la interior
					xFin = (int) (pista.getWidth()/2);
					radio = radio/2;
				}
			}
			
			
			// x2/y2 start at 9999 and are set to the first point, so the first vertex of every
			// curve has zero length.
			int y1, y2 = 9999, x1, x2 = 9999;
			vertices = new ArrayList<Vertice>((int)pista.getWidth());
			//Miro entre que x a que x su función es curva
			int salto = 5;
			// Example: width 100, outer lane: x from -100 to 0 in steps of 5 gives 21 vertices;
			// the inner lane (radius 50) gives 11.
			for(x1=xOrig;x1<=xFin;x1=x1+salto){
				y1 = (int) (Math.sqrt((radio*radio) - (x1 * x1))*(yModif));
				if(x2 == 9999){
					x2 = x1;
				}
				if(y2 == 9999){
					y2 = y1;	
				}
				
				//Desplazo los puntos de la pieza sobre el origen de coordenadas de la pantalla
				//para que queden sobre la pista y no a su lado
				int x1f = (int) (x1+ pista.getX() + desplX);
				int y1f = (int) (y1+ pista.getY() + desplY);
				int x2f = (int) (x2+ pista.getX() + desplX);
				int y2f = (int) (y2+ pista.getY() + desplY);
				
				vertices.add(new Vertice(new Point(x1f, y1f), new Point(x2f, y2f), value, posicion));

				x2 = x1;
				y2 = y1;
			}
		}
		else{//Recta
			int x1 = 0, x2, y1 = 0, y2;
			vertices = new ArrayList<Vertice>(2);
			
			//Si es una recta horizontal
			if(ConstantsPistas.isPistaHorizontal(value)){
				//Esquina superior izquierda
				x1 = (int) pista.getX();
				y1 = (int) pista.getY();
				//Esquina superior derecha
				x2 = (int) (pista.getX() + pista.getWidth());
				y2 = y1;
				//Miro si es interna o externa?
				if (!type.equals(externaInterna)){//Interna
					// The other lane uses the bottom edge instead of the top.
					y1 = (int) (pista.getY() + pista.getHeight());
					y2 = y1;
				}
				vertices.add(new Vertice(new Point(x1, y1), new Point(x2, y2), value, posicion));
			}
			else if(value.equals(ConstantsPistas.PISTA_RECTA_V)){
				x1 = (int) (pista.getX());
				y1 = (int) (pista.getY());
				x2 = x1;
				y2 = (int) (pista.getY() + pista.getHeight());
				if(!type.equals(externaInterna)){
					x1 = (int) (pista.getX()+pista.getWidth());
					x2 = x1;
				}
				vertices.add(new Vertice(new Point(x1, y1), new Point(x2, y2), value, posicion));
			}
		}
	}

	//Une con una línea los vértices, por si se quiera probar
	public void doAttachs() {
		// Each call attaches a new set of lines; they are not stored, so they cannot be removed
		// through this class.
		for(int i=0;i<vertices.size();i++){
			Line linea = new Line(vertices.get(i).p1.x, vertices.get(i).p1.y, 
					vertices.get(i).p2.x, vertices.get(i).p2.y, 
					activity.getVertexBufferObjectManager());
			linea.setColor(1,0,0);
			Log.d("UNIONVE", vertices.get(i).p1.x+"x"+vertices.get(i).p1.y+"   "+vertices.get(i).p2.x+"x"+vertices.get(i).p2.y);
			activity.getScene().attachChild(linea);
		}
	}
	
	public int getPosition(){
		return posicion;
	}
	
	public String getTipo(){
		return type;
	}

	public String getValue() {
		return value;
	}

	public ArrayList<Vertice> getVertices() {
		return vertices;
	}

}
