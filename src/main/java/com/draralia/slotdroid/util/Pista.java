/*
 * Builds a track as a list of Vertice segments from strings of the form "XxY", joining each point
 * to the next one. For example, {"0x0", "10x0", "10x10"} gives two segments, and the last point is
 * not joined back to the first.
 */
package com.draralia.slotdroid.util;

import android.graphics.Point;

import java.util.ArrayList;

public class Pista {

	public ArrayList<Vertice> vertices;
	public String type;

	public Pista(String[] vertexs, String type){
		this.vertices = new ArrayList<Vertice>(vertexs.length);
		this.type = type;

		// Stops one short of the end because each segment needs a following point; a malformed
		// string makes the parse throw.
		for (int cont=0; cont<vertexs.length-1; cont++){
			
			String[] cooI = vertexs[cont].split("x");
			String[] cooF = vertexs[cont+1].split("x");

			int xi = Integer.parseInt(cooI[0]);
			int yi = Integer.parseInt(cooI[1]);	
			int xf = Integer.parseInt(cooF[0]);
			int yf = Integer.parseInt(cooF[1]);
			
			this.vertices.add(new Vertice(new Point(xi,yi), new Point(xf,yf)));
		}

	}
}
