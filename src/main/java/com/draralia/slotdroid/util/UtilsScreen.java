/*
 * Loads a level text file from the assets, turning setting lines into race parameters and the
 * other lines into a grid of track codes. It then builds the track sprites from that grid and
 * chains their segments into two ordered paths, one per car. loadScreen must run before
 * createScreen, because createScreen reads the rows, the code totals and pistaInicial that loading
 * fills in. The path and start-point getters hold values only after createScreen. getNumCircuitos
 * and getNumObjetos separately count asset files.
 */
package com.draralia.slotdroid.util;

import android.content.res.AssetManager;
import android.graphics.Point;
import android.util.Log;

import com.draralia.slotdroid.activities.ActivityGameBasic;
import com.draralia.slotdroid.activities.ActivityGamePlaying;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.graphics.GraphicsPista;
import com.draralia.slotdroid.graphics.GraphicsPistaVertices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Funciones varias relacionadas con el juego
 *
 */
public class UtilsScreen
{

    /**
     * Counts of non-empty and empty track codes read by loadScreen; createScreen uses their sum
     * only as a list capacity hint.
     */
    private int totalPistas = 0;
    private int totalBlancos = 0;
    private int vueltasTotales;
    /**
     * Start point, taken from the first point of the segment at index pistaInicial in the first
     * car's chained path.
     */
    private int pistaInicialX;
    private int pistaInicialY;
    private int pistaInicial;
    /**
     * Race timings read from the level file; they are stored and returned exactly as given.
     */
    private int tiempoRecorrerPistaEnemigo;
    private int tiempoRecorrerPista;

    private int numCircuitos = 0;


    /**
     * Final chained segment paths for car 1 and car 2, built in createScreen from
     * verticesOrdenados_1 and verticesOrdenados_2.
     */
    private  ArrayList<Vertice> verticesOrdenados_coche_1;
    private  ArrayList<Vertice> verticesOrdenados_coche_2;
    private  ArrayList<String[]> screen; // Filas de códigos de pista leídas del fichero del nivel.
    /**
     * Unchained segments collected tile by tile in position order; getVerticesOrdenados removes
     * entries from them as it chains.
     */
    private  ArrayList<Vertice> verticesOrdenados_1;
    private  ArrayList<Vertice> verticesOrdenados_2;

    /**
     * Non-blank tiles whose type is not "0", later reordered by each tile's own position; the
     * second list holds the variants built with the true flag.
     */
    private  ArrayList<GraphicsPistaVertices> pistasOrdenadas_1;
    private  ArrayList<GraphicsPistaVertices> pistasOrdenadas_2;
    /**
     * Sprites indexed [x][y], column first; cells with an empty code stay null.
     */
    private  GraphicsPista[][] pistas;

    /**
     * This method opens the text file in assets screens folder and
     * converts its data into an ArrayList of String arrays. This is used
     * to create the level in the engine.
     */
    public  void loadScreen(int fase, AssetManager am )
    {
        String[] tmp;
        String linea;

        try
        {
            screen = new ArrayList<String[]>();

            // The asset name is built from the level number, e.g. fase 3 opens screens/level_3.
            InputStream fichero = am.open("screens/level_"+fase);

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fichero));
            String readLine = null;

            // Recreated on every load, so segments from a previous level are not kept; 250 is only
            // an initial capacity.
            verticesOrdenados_1 = new ArrayList<Vertice>( 250 );
            verticesOrdenados_2 = new ArrayList<Vertice>( 250 );

            while ((readLine = bufferedReader.readLine()) != null) {

                linea = readLine.trim();
                // A line is a setting only when its text before the first "=" equals a known key,
                // e.g. "vueltasTotales=3" sets 3 laps.
                tmp = linea.split("=");

                if ( linea.isEmpty() || linea.substring(0,1).equals( "#" )  ) {
                    // Línea vacía o de comentario: se ignora
                }
                else if ( tmp[0].equals( "pistaInicial" ) )  {
                    pistaInicial= Integer.parseInt( tmp[1]);
                }
                else if ( tmp[0].equals( "vueltasTotales" ) )  {
                    vueltasTotales= Integer.parseInt( tmp[1] );
                }
                else if ( tmp[0].equals( "tiempoRecorrerPistaEnemigo" ) )  {
                    tiempoRecorrerPistaEnemigo= Integer.parseInt( tmp[1]);
                }
                else if ( tmp[0].equals( "tiempoRecorrerPista" ) )  {
                    tiempoRecorrerPista= Integer.parseInt( tmp[1]);
                }
                else {
                    // Any other line is a row of codes separated by single spaces; each code equal
                    // to PISTA_VACIA counts as blank, and every other code counts as track.
                    String[] filaPistas = linea.split( " " );
                    screen.add( filaPistas );
                    for ( int i = 0; i < filaPistas.length; i++ ){
                        if (!filaPistas[i].equals(ConstantsPistas.PISTA_VACIA)){
                            totalPistas++;
                        }
                        else {
                            totalBlancos++;
                        }
                    }
                }
            }

            fichero.close();
            bufferedReader.close();
        }
        catch (Exception e)
        {
            // Any failure, such as a missing asset or a non-numeric setting, is only logged;
            // fields keep whatever was read before it.
            Log.d( "","Error al cargar la fase: "+fase+ " "+e.getMessage() );
        }
    }

    public  ArrayList<String[]> getScreen() {
        return screen;
    }

    /**
     * Esta función crea los objetos y su estructura.
     *
     */
    public  void createScreen( ActivityGamePlaying activity, int fase )
    {
        // Grid width is taken from the first row and height from the number of rows.
        pistas = new GraphicsPista[ screen.get( 0 ).length ][ screen.size() ];

        int total = totalPistas + totalBlancos;

        pistasOrdenadas_1 = new ArrayList<GraphicsPistaVertices>( total );
        pistasOrdenadas_2 = new ArrayList<GraphicsPistaVertices>( total );

        for (int y = 0; y < screen.size(); y++)
        {
            for (int x = 0; x < screen.get( y ).length; x++)
            {
                if ( !ConstantsPistas.isPistaVacia( screen.get( y )[x] ) ) {

                    	 GraphicsPista spriteTile = new GraphicsPista( activity, screen.get( y )[x], x, y );
                         // Both path objects share one sprite; the one built with true gives the
                         // second car's segments.
                         GraphicsPistaVertices pistaCoche_1 = new GraphicsPistaVertices( screen.get( y )[x], spriteTile, false );
                         GraphicsPistaVertices pistaCoche_2 = new GraphicsPistaVertices( screen.get( y )[x], spriteTile, true );

                         spriteTile.doAttachs();
                         
                         // Tiles of type "0" still get a sprite but add no segments to either
                         // path.
                         if (!pistaCoche_1.getTipo().equals("0"))
                         {
                        	 pistasOrdenadas_1.add(pistaCoche_1);
                             pistasOrdenadas_2.add(pistaCoche_2);
                         }

                    pistas[x][y] = spriteTile;
                }
            }
        }
        
        
        // Working from copies lets each tile be placed at index getPosition() without disturbing
        // the iteration; e.g. a tile with position 2 ends at index 2, so positions must fall
        // within 0 to size minus one.
        ArrayList<GraphicsPistaVertices> pistasOrdenadasTmp_1 = (ArrayList<GraphicsPistaVertices>)( pistasOrdenadas_1.clone() );
        ArrayList<GraphicsPistaVertices> pistasOrdenadasTmp_2 = (ArrayList<GraphicsPistaVertices>)( pistasOrdenadas_2.clone() );

        // Coloca cada pista en la posición que indica su propio orden
        for ( int i=0; i < pistasOrdenadasTmp_1.size(); i++ )
        {
        	if (!pistasOrdenadasTmp_1.get(i).getTipo().equals("0"))
        	{
        		pistasOrdenadas_1.set(pistasOrdenadasTmp_1.get(i).getPosition(), pistasOrdenadasTmp_1.get(i) );
        		pistasOrdenadas_2.set(pistasOrdenadasTmp_2.get(i).getPosition(), pistasOrdenadasTmp_2.get(i) );
        	}
        }
        
        // Segments are joined tile by tile in that position order, forming the input for chaining.
        for (int i=0; i<pistasOrdenadas_1.size(); i++ )
        	verticesOrdenados_1.addAll(pistasOrdenadas_1.get(i).getVertices());
        
        for (int i=0; i<pistasOrdenadas_2.size(); i++ )
        	verticesOrdenados_2.addAll(pistasOrdenadas_2.get(i).getVertices());
      

       verticesOrdenados_coche_1 = getVerticesOrdenados( verticesOrdenados_1 );
       verticesOrdenados_coche_2 = getVerticesOrdenados( verticesOrdenados_2 );

      // pistaInicial indexes the chained, reversed path, not the tile list.
      pistaInicialX = verticesOrdenados_coche_1.get( pistaInicial ).p1.x;
      pistaInicialY = verticesOrdenados_coche_1.get( pistaInicial ).p1.y;
    }

    /**
     * Encadena los vértices uniendo el final de cada uno con el inicio del
     * siguiente, invirtiendo los que están al revés, y devuelve la cadena invertida.
     */
    private ArrayList<Vertice> getVerticesOrdenados( ArrayList<Vertice> vIni )
    {

    	ArrayList<Vertice> vFin = new ArrayList<Vertice>( vIni.size() );

        int tamano = vIni.size();

        // Almacenamos el primer vertice
        Vertice v1 = vIni.remove(0);
        // The first segment starts the chain and keeps its own direction.
        vFin.add( v1 );

        // Each pass searches the remaining segments for one touching the chain's current end, and
        // the loop repeats until every segment is used; e.g. with the end at (1,0), segment
        // (1,0)->(2,0) is appended as is, and segment (2,0)->(1,0) is appended flipped.
        while (vFin.size()<tamano)
        for (int i=0;i<vIni.size();i++) {
            Vertice v2 = vIni.get(i);
            if ( v1.p2.x == v2.p1.x && v1.p2.y == v2.p1.y ) {
                vFin.add( v2 );
                vIni.remove(v2);
                v1= v2;
                break;
            }
            else if ( v1.p2.x == v2.p2.x && v1.p2.y == v2.p2.y ) {
                // The flipped copy keeps type and position, and the original is removed from the
                // input.
                Vertice v2_t = new Vertice( new Point( v2.p2.x, v2.p2.y ), new Point( v2.p1.x, v2.p1.y ) ,v2.type , v2.posicion  );
                vFin.add( v2_t );
                vIni.remove( v2 );
                v1= v2_t;
                break;
            }
        }

        // Only the list order is reversed; each segment keeps its direction, so the last linked
        // segment comes first.
        Collections.reverse( vFin );
    	return vFin;	
    }
    
    
    
    /**
     * Counts and returns the number of circuits
     * 
     * @return 	The number of level files available
     * 			in the screens assets folder.
     */
    public  int getNumCircuitos(ActivityGameBasic activity) {
    	// The count is cached only once it is non-zero; a zero result is recomputed on every call.
    	if ( numCircuitos == 0 )
    	{
    	
    		String[] rutasCards = null;
    		
    		int j = 0;
    		
			try {
				String ruta ="screens";
				rutasCards = activity.getAssets().list(ruta);
				for ( int i =0; i< rutasCards.length; i++){
					// Only names beginning with "level_" are counted, e.g. level_1 and level_2
					// give 2.
					if (rutasCards[i].substring(0, 6).equals("level_"))
						j++;
				}
			} catch (IOException e) {
				// On a listing failure the count keeps whatever was reached before it.
				Log.e("ERROR", "Hay erorr"+e.getMessage());
				
			}
			
			numCircuitos = j;
    	}
    	
        return numCircuitos;
    }
    
    
    
    /**
     * Counts and returns the number of objects
     * 
     * @return 	The number of files available
     * 			in the objects assets folder.
     */
    public  int getNumObjetos(ActivityGameBasic activity) {
		String[] rutasObjetos = null;
        
        try {
            String ruta ="grf/game/objetos";
            
            // Every entry in the folder is counted, with no filtering by name.
            rutasObjetos= activity.getAssets().list(ruta);
        } catch (IOException e) {
            Log.e("ERROR", "Hay erorr"+e.getMessage());
 
        }
			
        return rutasObjetos.length;
        
    }
    
    
    public  ArrayList<Vertice> getVerticesOrdenados1() {
        return verticesOrdenados_coche_1;
    }

    public  ArrayList<Vertice> getVerticesOrdenados2() {
        return verticesOrdenados_coche_2;
    }
    
    public  int getVueltasTotales()
    {
    	return this.vueltasTotales;
    }
    
    public  int getPistaInicial()
    {
    	return this.pistaInicial;
    }
    
    public  int getTiempoRecorrerPistaEnemigo()
    {
    	return this.tiempoRecorrerPistaEnemigo;
    }
    
    
    public  int getTiempoRecorrerPista()
    {
    	return this.tiempoRecorrerPista;
    }
    
    public GraphicsPista[][] getPistas() {
        return pistas;
    }
    
    public int getInicialX()
    {
    	return pistaInicialX;
    }
    
    
    public  int getInicialY()
    {
    	return pistaInicialY;
    }
}
