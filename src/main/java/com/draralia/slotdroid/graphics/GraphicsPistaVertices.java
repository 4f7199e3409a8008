package com.draralia.slotdroid.graphics;

import android.graphics.Point;
import android.util.Log;

import com.draralia.slotdroid.activities.ActivityGameBasic;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.util.Utils;
import com.draralia.slotdroid.util.Vertice;

import java.util.ArrayList;

import org.andengine.entity.primitive.Line;

/**
 * Builds the guide segments for one track piece: curves are sampled every incrAlpha degrees, and
 * straights are a single segment.
 */
public class GraphicsPistaVertices {
	//Valor de la pista
	private String value;
	//Posición en la pista
	private int posicion;
	//Lista de vértices que conforman esta pista, con las coordenadas de inicio y final
	//de cada una de ellas
	private ArrayList<Vertice> vertices;
	//Tipo de carril de la pieza
	private String type;
	//Tipo de pista (externa o interna)
	private String externaInterna;
	//Desplazamiento desde el borde de la pista para saber donde están situados los puntos
	private int despl = 3;	
	// Desviación del radio de desplazamiento
	private int desplRadio = 5;
	//Los sucesivos incrementos de alfa van a ser de 6º, de forma que el coche dé una vuelta
	//en 60 movimientos, dándole velocidad sobre estos movimientos
	private int incrAlpha = 6;
	//Las líneas gráficas
	private ArrayList<Line> lineas;
	
	//Constructora de la lista de vertices, las posiciones x e y de cada uno de ellos
	public GraphicsPistaVertices(String v, GraphicsPista pista, boolean esCopiloto){

		// The lane is compared with "g" or "p": a matching type takes the outer edge. The second
		// car uses despl 15 and desplRadio 23 instead of 3 and 5.
		if (!esCopiloto)//Es el circuito general
			externaInterna = "g";
		else{//Es el circuito de Slots
			despl+=12; //Aumento la distancia desde el borde
			desplRadio = 23;
			externaInterna = "p";			
		}		

		//Posición de la pista
		posicion = Utils.getPosition(v);
		
		//Valor y tipo de la pista
		value = Utils.getTilePistaType(v);
		type = Utils.getType(v);

		//Radio inicial del radio
		int radio = (int)pista.getWidth()-despl;

		//Miro si es una pista curva o no
		//Si no es una pista vacía, si no una variante de curva o recta
		if(ConstantsPistas.isPiezaCurva(value)){
			//Definición de las x e y del origen y final
			int x1, y1, x2 = 9999, y2 = 9999;

			// Any curve value other than 030, 040 and 050 uses 180–270° with the centre at the
			// tile's bottom-right (width, height).
			int alphaOrig = 180;
			int alphaFin = 270;
			
			// For the other lane the radius is halved and widened by desplRadio. For width 105 in
			// the general circuit: outer 102, inner 51+5=56.
			if (!type.equals(externaInterna))
				radio = radio/2+desplRadio;

			
			//Desplazamiento en x de la pista a la hora de dibujarla, en función de donde
			//esté el origen de coordenadas, parto de 0,0
			int desplX = (int)pista.getWidth(), desplY = (int)pista.getHeight();

			//Miro que tipo de curva es
			//El origen sería la esquina superior izquierda del tile
			if(value.equals(ConstantsPistas.PISTA_CURVA_SD)){
				alphaOrig = 270;
				alphaFin = 360;
				desplX = 0;
			}
			else if(value.equals(ConstantsPistas.PISTA_CURVA_II)){
				alphaOrig= 90;
				alphaFin= 180;
				desplY = 0;
			}
			else if(value.equals(ConstantsPistas.PISTA_CURVA_ID)){
				alphaOrig= 0;
				alphaFin= 90;
				desplX = 0;
				desplY = 0;
			}

			vertices = new ArrayList<Vertice>((int)pista.getWidth());
			
			// A 90° arc in 6° steps gives 16 points and therefore 15 segments. The first point
			// only seeds x2/y2.
			for(int alpha=alphaOrig; alpha<=alphaFin;alpha+=incrAlpha){
				//Calculo las nuevas coordenadas en función del radio y el ángulo
				//Calculo con radianes, y el origen de coordenadas sobre el centro de la pista
				//En las curvas iría de 180 a 270
				x1 = (int) (radio * Math.cos(Math.toRadians(alpha)));
				y1 = (int) (radio * Math.sin(Math.toRadians(alpha)));
				
	  		// 9999 marks "no previous point yet"; sampled coordinates never reach it.
	  		if(x2<9999){
					//Movimiento sobre el origen de coordenadas de la pantalla y no sobre el origen de la pieza
	  			int x1f = (int) (x1+pista.getX()+desplX);
	  			int y1f = (int) (y1+pista.getY()+desplY);
	  			int x2f = (int) (x2+pista.getX()+desplX);
	  			int y2f = (int) (y2+pista.getY()+desplY);
	  			// Each segment runs from the new point (p1) back to the previous one (p2).
	  			vertices.add(new Vertice(new Point(x1f, y1f), new Point(x2f, y2f), value, posicion));
	  		}
	  		x2 = x1;
	  		y2 = y1;
			}
		}
		else if(!ConstantsPistas.isPistaVacia(value)){
			int x1, y1, x2 = 0, y2 = 0;
			vertices = new ArrayList<Vertice>(2);
			x1 = (int) pista.getX();
			y1 = (int) pista.getY();
			// Horizontal: the matching lane is despl below the top edge; the other is despl above
			// the bottom edge.
			if(ConstantsPistas.isPistaHorizontal(value)){
				x2 = (int) (pista.getX()+pista.getWidth());
				if(!type.equals(externaInterna)){
					y1 = (int) (pista.getY()+pista.getHeight());
					y1 -= despl;
				}
				else{
					y1 += despl;
				}
				y2 = y1;
			}
			//Miro por ser ese un caso particular. Que la x2 sea la misma que la original
			else if(value.equals(ConstantsPistas.PISTA_RECTA_V)){
				y2 = (int) (pista.getY()+pista.getHeight());
				if(!type.equals(externaInterna)){
					x1 = (int) (pista.getX()+pista.getWidth());
					x1 -= despl;
				}
				else{
					x1 += despl;
				}
				x2 = x1;
			}
			vertices.add(new Vertice(new Point(x1, y1), new Point(x2, y2), value, posicion));
		}
	}
	
	//Asigna las línes para visualizar los vértices de las pistas
	public void doAttachs(ActivityGameBasic activity){

		// Draws one red line per vertex at z-index 100, re-sorting the scene after each one.
		lineas = new ArrayList<Line>(vertices.size());

		for(int i=0;i<vertices.size();i++){
			Line linea = new Line(vertices.get(i).p1.x, vertices.get(i).p1.y, 
					vertices.get(i).p2.x, vertices.get(i).p2.y, activity.getVertexBufferObjectManager());
			linea.setColor(1, 0, 0);
			linea.setZIndex(100);
			activity.getScene().attachChild(linea);
			activity.getScene().sortChildren();
			lineas.add(linea);
		}
	}
	
	//Remueve las líneas de los vértices
	public void remove(ActivityGameBasic activity){
		Log.d("LINEAS", "Remuevo lineas");
		// Iterates backwards so remove(j) never shifts elements not yet visited.
		for(int j=lineas.size()-1;j>=0;j--){
	    lineas.get(j).setVisible(false);
	    activity.getScene().detachChild(lineas.get(j));
	    lineas.remove(j);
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
