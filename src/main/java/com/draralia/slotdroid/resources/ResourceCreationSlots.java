/*
 * Drives a track editor built around a cursor cell marked by a translucent square, a palette of
 * sample pieces with a trash piece, and G/P labels that pick the suffix of new pieces. createPista
 * lays a piece at the cursor, keeps its vertex lines and steps the cursor to the next cell using
 * the right/down heading flags. removePista undoes the last piece and puts the cursor back on its
 * cell, while the set* methods move the cursor by hand. The constructor must run before doAttachs,
 * which places everything and registers the label touch areas.
 */
package com.draralia.slotdroid.resources;

import android.opengl.GLES20;
import android.util.Log;

import com.draralia.slotdroid.activities.ActivityGameCreateSlots;
import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.constants.ConstantsPistas;
import com.draralia.slotdroid.graphics.GraphicsPista;
import com.draralia.slotdroid.graphics.GraphicsPistaCreationSlots;
import com.draralia.slotdroid.graphics.GraphicsPistaVertices;
import com.draralia.slotdroid.util.Utils;

import java.util.ArrayList;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class ResourceCreationSlots {
	
	// ---------------------------------------------------
	// VARIABLES
	// ---------------------------------------------------
	private ActivityGameCreateSlots activity;
	private GraphicsPistaCreationSlots[] pistasMuestra;
	private ArrayList<GraphicsPista> pistas;
	private GraphicsPistaCreationSlots trash;
	
	private Text textoG;
	private Text textoP;
	private Rectangle rect;
	
	/**
	 * Heading flags read by createPista: right means horizontal travel goes to higher x, down
	 * means vertical travel goes to higher y. The cursor starts at cell (10, 5).
	 */
	private boolean right = true;
	private boolean down = true;
	private int x = 10;
	private int y = 5;
	
	/**
	 * Suffix for new pieces, "g" or "p", switched by touching textoG or textoP.
	 */
	private String tipoPistaGoP = "g";
	
	private ArrayList<GraphicsPistaVertices> lineasPistaCoche = new ArrayList<GraphicsPistaVertices>();
	private String[][] a_pistas;
	
	// ---------------------------------------------------
	// CONSTRUCTORES
	// ---------------------------------------------------
	/**
	 * Crea las pistas de muestra, la papelera, los textos G/P y el rectangulo de seleccion.
	 * @param activity
	 */
	public ResourceCreationSlots(ActivityGameCreateSlots activity) {
		this.activity = activity;
		pistasMuestra = new GraphicsPistaCreationSlots[ConstantsPistas.TODAS_PISTAS.length];
		int y=0;
		// i%2 picks one of two columns and y grows every second entry, so entries 0 to 4 land at
		// (0,0), (1,0), (0,1), (1,1), (0,2).
		for(int i=0;i<ConstantsPistas.TODAS_PISTAS.length;i++) {
			if(i%2==0 && i>0) y++;
			pistasMuestra[i] = new GraphicsPistaCreationSlots(activity, "00_"+ConstantsPistas.TODAS_PISTAS[i]+"_g", i%2, y);
		}
		// The trash takes column length%2 of the last row; with five entries that is (1, 2).
		trash = new GraphicsPistaCreationSlots(activity, ConstantsPistas.TODAS_PISTAS.length%2, y);
		pistas = new ArrayList<GraphicsPista>();
		
		textoG = new Text(690, 240, activity.getFont().getFont(), "G", 1, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent e, 
					final float pX, 
					final float pY) {
				if (e.isActionDown()) {
					tipoPistaGoP = "g";
				}
				return true;
			}
		};
		
		textoP = new Text(690, 340, activity.getFont().getFont(), "P", 1, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(
					final TouchEvent e, 
					final float pX, 
					final float pY) {
				if (e.isActionDown()) {
					tipoPistaGoP = "p";
				}
				return true;
			}
		};
		
		rect = new Rectangle(0, 0, 70, 70, activity.getVertexBufferObjectManager());
		rect.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		rect.setAlpha(0.3f);
		this.mueveRectangulo();
	}

	// ---------------------------------------------------
	// NOT OVERWRITE METHODS
	// ---------------------------------------------------

	public void muestraPistaTxt() {
		int maxX = 0;
		int maxY = 0;
		// The grid size comes from the largest cell coordinates. With no pieces it is 1 by 1 and
		// one line of PISTA_VACIA is logged. Cells must be zero or more to index the array.
		for(int i=0;i<pistas.size();i++) {
			if(pistas.get(i).getCeldaX()>maxX) maxX = pistas.get(i).getCeldaX();
			if(pistas.get(i).getCeldaY()>maxY) maxY = pistas.get(i).getCeldaY();
		}
		a_pistas = new String[maxX+1][maxY+1];
		for(int i=0;i<pistas.size();i++) {
			int x = pistas.get(i).getCeldaX();
			int y = pistas.get(i).getCeldaY();
			// If two pieces share a cell, the later one in the list wins.
			a_pistas[x][y] = pistas.get(i).getValor();
		}
		
		String linea = "";
		// One log line per row, from y = 0 down.
		for(int y = 0; y<a_pistas[0].length; y++) {		
			for(int x = 0; x<a_pistas.length; x++) {
				if(a_pistas[x][y]==null) linea+=ConstantsPistas.PISTA_VACIA+" ";
				else linea+=(a_pistas[x][y]+" ");
			}
			Log.d("PISTAS", linea);
			linea="";
		}
	}
	
	private void mueveRectangulo() {
		rect.setPosition(x*ConstantsGeneric.PIXELES_PISTA, y*ConstantsGeneric.PIXELES_PISTA);
	}
	
	public void doAttachs() {
		for(int i=0;i<ConstantsPistas.TODAS_PISTAS.length;i++) {
			pistasMuestra[i].doAttachs();
		}	
		trash.doAttachs();
		activity.getHud().attachChild(textoG);
		activity.getHud().registerTouchArea(textoG);
		activity.getHud().registerTouchArea(textoP);
		activity.getHud().attachChild(textoP);
		activity.getScene().attachChild(rect);
	}

	public void createPista(String vMuestra) {
		String tipoPista = Utils.getTilePistaType(vMuestra);
		// The name joins the piece count formatted by Utils.getFormatPosition, the tile type and
		// the G/P suffix, so the piece count orders the names.
		String vFinal = Utils.getFormatPosition(pistas.size())+"_"+tipoPista+"_"+tipoPistaGoP;
		GraphicsPista pistaTmp = new GraphicsPista(activity, vFinal, x, y);
		// Each piece's vertices are kept in laying order, and removePista removes the last ones.
		lineasPistaCoche.add(new GraphicsPistaVertices(vFinal, pistaTmp, false));
		pistaTmp.doAttachs();
		lineasPistaCoche.get(lineasPistaCoche.size()-1).doAttachs(activity);
		pistas.add(pistaTmp);
		
		// Steps the cursor from the piece type and heading. The first matching branch wins, and an
		// unmatched combination leaves the cursor in place. Example: at (10, 5) heading right,
		// PISTA_RECTA_H moves to (11, 5); a following PISTA_CURVA_SD moves to (11, 6) and sets
		// down.
		if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_SD) && right) {
			y++;
			down=true;
		}
		else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_SD) && !down) {
			x--;
			right=false;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_SI) && !right) {
			down=true;
			y++;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_SI) && !down) {
			x++;
			right=true;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_ID) && down) {
			right=false;
			x--;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_ID) && right) {
			down=false;
			y--;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_II) && !right) {
			down=false;
			y--;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_CURVA_II) && down) {
			right=true;
			x++;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_RECTA_H) && right) {
			x++;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_RECTA_H) && !right) {
			x--;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_RECTA_V) && down) {
			y++;
		} else if(tipoPista.equals(ConstantsPistas.PISTA_RECTA_V) && !down) {
			y--;
		}

		this.mueveRectangulo();
	}

	public void removePista() {
		// At least one piece must exist, or this get fails. The cursor returns to the removed
		// piece's cell, where it was laid, but the heading flags keep their current values.
		GraphicsPista pistaTmp = pistas.get(pistas.size()-1);
		activity.getScene().detachChild(pistaTmp);
		pistas.remove(pistaTmp);
		lineasPistaCoche.remove(lineasPistaCoche.size()-1).remove(activity);
		x = pistaTmp.getCeldaX();
		y = pistaTmp.getCeldaY();
		this.mueveRectangulo();
	}

	public void setRight() {
		// Moves one cell and sets the heading, so a following straight piece continues the same
		// way.
		x++;
		this.mueveRectangulo();
		right=true;
	}

	public void setLeft() {
		x--;
		this.mueveRectangulo();
		right = false;
	}

	public void setUp() {
		y--;
		this.mueveRectangulo();
		down = false;
	}

	public void setDown() {
		y++;
		this.mueveRectangulo();
		down = true;
	}
}
