package com.draralia.slotdroid.graphics;

import android.graphics.Point;

import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.util.UtilListenerCoche;
import com.draralia.slotdroid.util.Vertice;
import com.oman.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

//Clase que implementa el gráfico básico de cualquier tipo de coche que
//que haya al comienzo de una partida de Slots
public class GraphicsCar extends GUtilsGraphicsSpriteAndEngine{

	//Listener para el movimiento por la pista
	private UtilListenerCoche listener;
	//Modificador para controlar el movimiento con aceleración del coche
	private CarModifier pathModifier;
	//Si el coche está parado o no
	private boolean parado = true;
	//Si ha terminado el juego o no
	private boolean finJuego = true;
	//Si el coche se está descarrilando en este momento
	private boolean descarrilando = false;
	//Vertices de la pista
	ArrayList<Vertice> vertices;
	//Coordenadas X e Y donde está parado el coche
	private int coordX, coordY;
	//Actividad de juego
	private ActivityGamePlaying activity;
	//Tipo de coche (1 usuario, resto máquina)
	private int type;
	//Ruta por la que va a recorrer la pista
	private PathModifier.Path path;
	
	/**
	 * Starts with parado and finJuego both true, so doAcelera does nothing until
	 * setFinJuego(false) is called. pathModifier stays null until doColocaCoche has found the
	 * start vertex and built the path.
	 */
	public GraphicsCar(ActivityGamePlaying activity, String textura, ArrayList<Vertice> vertices, int type) {
		super(activity, activity.getTexture(textura));
		this.activity = activity;
		// The sprite rotates around (0,0), its own top-left corner, not its centre.
		setRotationCenter(0, 0);
		this.type = type;
		this.vertices = vertices;
	}
	
	//Parada del motor del coche
	public void doPara(){
		// Only the moving-to-stopped transition records coordX/coordY, so repeated calls keep the
		// first stop position. descarrila computes its slide from these coordinates.
		if(!parado){
			parado = true;
			// This also removes the looping path modifier, which is why doAcelera registers a new
			// loop whenever parado is true.
			clearEntityModifiers();
			coordX = (int)getX();
			coordY = (int)getY();
			// The CarModifier is kept and reused on restart, so its acceleration must be reset
			// here.
			pathModifier.setAceleration(0);
		}
  }
	
	//Reordena de forma que el final de los vértices pase a ser el principio
	//de los vértices, de forma que vayamos desde la posición 0 en ese punto
	//hacia la posición 0 en el final porque ya está completa la vuelta
	//Lo hace en función de un vértice en el que tiene que situarse el coche
	private void doReordenaVertices(int v){
		// Capacity is one larger than the list because a closing vertex is appended after the two
		// slices.
		ArrayList<Vertice> nuevo = new ArrayList<Vertice>(vertices.size()+1);
		// Indexes are counted round the loop, so v=0 leaves out the last vertex instead of v-1.
		List<Vertice> segundo = vertices.subList(v, v == 0 ? vertices.size() - 1 : vertices.size());
		// The new order is v..end, then 0..v-2. Element v-1 is not copied; the built vertex takes
		// the last slot. Example: 5 vertices and v=3 give 3,4,0,1,new.
		List<Vertice> primero = vertices.subList(0, Math.max(v - 1, 0));
		Vertice ultimo = vertices.get((v + vertices.size() - 2) % vertices.size());
		
		nuevo.addAll(segundo);
		nuevo.addAll(nuevo.size(), primero);
				
		//Extremo 1 consigo el último, remontándome hasta donde empiezan los primeros
		//Extremo 2 está en el primer valor de la lista donde inicié el corte
		Vertice verticeCierre = new Vertice(new Point(	segundo.get(0).p2.x, 
																				segundo.get(0).p2.y), 
																new Point(ultimo.p1.x, 
																				ultimo.p1.y));
		
		// The built vertex joins p2 of the new first vertex and p1 of vertex v-2.
		nuevo.add(nuevo.size(), verticeCierre);
		// Replaces the field with a new list, so the list passed to the constructor is no longer
		// referenced here.
		vertices = (ArrayList<Vertice>) nuevo.clone();
		// The car starts at p2 of the first vertex, the same point creaPath uses as the start of
		// the path.
		coordX = vertices.get(0).p2.x;
		coordY = vertices.get(0).p2.y;		
		
		setPosition(coordX, coordY);
		// Must run after the reordering, since both the path and pathModifier follow the current
		// vertex order.
		creaPath();
	}
	
	//Coloca en el coche en el punto de salida de la pista
	public void doColocaCoche(){
		int pistaInicial = activity.getScreen().getPistaInicial();
		int verticeComienzo = 0;
		// Reorders at the first vertex whose position equals the start piece. If no vertex
		// matches, nothing is reordered and creaPath never runs.
		for(int i=0;i<vertices.size();i++){
			if(vertices.get(i).getPosicion()==pistaInicial){
				doReordenaVertices(verticeComienzo);
				break;
			}
			verticeComienzo++;
		}
	}
	
	//Arranca el coche, aplicando una aceleración al motor ahora mayor
	public void doAcelera(float aceleration){
		// Acceleration is ignored while derailing or after the game has ended.
		if (!descarrilando && !finJuego){
			// A new loop is registered only when stopped. Registering while moving would run the
			// same CarModifier twice at once.
			if(parado)
				registerEntityModifier(new LoopEntityModifier(pathModifier));
			parado = false;
	    pathModifier.setAceleration(aceleration);
    }
	}
	
	//Construye la ruta de recorrido del coche por la pista
	private void creaPath() {
		// One point per vertex plus one more that closes the lap back at the first vertex.
		path = new PathModifier.Path(vertices.size() + 1);
		for(int i=0;i<vertices.size();i++){
			path.to(vertices.get(i).p2.x, vertices.get(i).p2.y);
		}
		//Cierra la pista, haciendo el camino que resta desde el punto final hasta
		//el punto inicial para que pueda recorrerse la pista completamente
		path.to(vertices.get(0).p2.x, vertices.get(0).p2.y);
		listener = new UtilListenerCoche(this);
		float tiempoRecorrer = 0;
		// Type 1 is the player and uses the player's lap time; every other type uses the enemy lap
		// time.
		if(type == ConstantsGeneric.TYPE_COCHE_JUGADOR)
			tiempoRecorrer = activity.getScreen().getTiempoRecorrerPista();
		else
			tiempoRecorrer = activity.getScreen().getTiempoRecorrerPistaEnemigo();
		pathModifier  = new CarModifier(activity, type, tiempoRecorrer, path, listener);	
	}
	
	//Descarrilamiento del coche (cuando se cae de la pista)
	public void descarrila(){
		if(!descarrilando){

			//Recupero hasta dónde ha girado
			float anguloActual = getRotation();

			//Lo paro
			doPara();
			
			//Calculo el deslizamiento del vértice en el que está
			Vertice verticeActual = listener.getVerticeActual();
			// Slope dy/dx of the vertex the listener currently reports.
			double pte = (double) (verticeActual.p2.y - verticeActual.p1.y ) / 
							 (verticeActual.p2.x - verticeActual.p1.x);
			
			//Muevo el coche fuera de la pista en la dirección del vértice actual
			float xSig = coordX + (verticeActual.p2.x - verticeActual.p1.x) * 21.4f;
			// Keeps the exit point on the line through p2 with slope pte.
			float ySig =(float) ((xSig - verticeActual.p2.x) * pte + verticeActual.p2.y); 
			// Return trip: 0.8 s from the exit point back to the stop point. Only when it finishes
			// is the acceleration control re-enabled and descarrilando cleared.
			MoveModifier entraCoche = new MoveModifier(0.8f, xSig, coordX, ySig, coordY){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					activity.getAceleracion().setActive(true);
					descarrilando = false;
				}				
			};
			
			//La duración depende de la aceleración actual
			float duracionDescarrilamiento = (float) (0.6f * (activity.getAceleracion().getAceleration()/2.0)); 
			MoveModifier descarrila = new MoveModifier(duracionDescarrilamiento, coordX, xSig, coordY, ySig){
				@Override
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
					activity.getAceleracion().initEsfera();
					// descarrilando becomes true only once this slide starts, not when descarrila
					// is called.
					descarrilando = true;
				}
			};
			// Each full turn takes a fifth of the slide, and the loop plays it twice. So two turns
			// finish after 2/5 of the slide.
			RotationModifier rotate = new RotationModifier(duracionDescarrilamiento/5, anguloActual, anguloActual+360f);
			LoopEntityModifier loop = new LoopEntityModifier(rotate, 2);
			
			ParallelEntityModifier paralelo = new ParallelEntityModifier(
					descarrila, 
					loop);
			
			// Slide and spin run together, then the car returns. It remains parado afterwards
			// until doAcelera is called again.
			registerEntityModifier(new SequenceEntityModifier(paralelo, entraCoche));
		}
	}
	
	public boolean isParado() {
		return parado;
	}

	public boolean isGirando() {
		return listener.isGirando();
	}
	
	public boolean isDescarrilando() {
		return descarrilando;
	}

	public void setFinJuego(boolean juego) {
		// Passing false only allows acceleration again; it does not restart the car.
		finJuego = juego;
		if(juego)
			doPara();
	}
	
}
