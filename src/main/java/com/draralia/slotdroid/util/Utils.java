package com.draralia.slotdroid.util;

import android.graphics.Point;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Utils {
	/**
	 * Point In Polygon - Ray Casting.
	 * 
	 * Warning: Needs more than two points for checking. It makes no sense to use this with less than three points
	 * 
	 * @param puntos
	 *            points of the polygon
	 * @param x
	 *            x coordination of the test point
	 * @param y
	 *            y coordination of the test point
	 * @return whether the point is inside the polygon
	 */
	public static boolean isPointInPolygon(ArrayList<Point> puntos, float x, float y) {
		boolean inPolygon = false;
		if (puntos.size() < 3) return inPolygon;

		// last point as start
		float x2 = puntos.get(puntos.size() - 1).x;
		float y2 = puntos.get(puntos.size() - 1).y;

		// other point as end
		float x1, y1;

		for (int i = 0; i < puntos.size(); i++) {
			x1 = puntos.get(i).x;
			y1 = puntos.get(i).y;

			// The edge straddles the horizontal line through y. The half-open test counts a vertex
			// on that line once and ensures y2 != y1, so the division below is safe.
			if ((y1 < y && y2 >= y) || (y1 >= y && y2 < y)) {

				// The crossing lies left of the test point. An odd number of such crossings means
				// inside.
				if ((((y - y1) / (y2 - y1)) * (x2 - x1)) < (x - x1)) {

					if (inPolygon) {
						inPolygon = false;
					} else {
						inPolygon = true;
					}

				}
			}
			x2 = x1;
			y2 = y1;
		}

		return inPolygon;
	}

	public static String getTilePista(String v){
		int pos = v.indexOf("_")+1;
		Log.d("PISTA2", v);
		// Takes the characters after the first "_" up to index 5; e.g. "01_ab9" gives "ab".
		// Without "_" it gives the first five. A string shorter than 5 throws.
		return v.substring(pos, 5);
	}
	
	public static int getPosition(String v){
		// Reads the two-digit prefix written by getFormatPosition; e.g. 7 is written as "07".
		return Integer.parseInt(v.substring(0, 2));
	}
	
	public static String getType(String v){
		return v.substring(7, 8);
	}
	
	public static String getTilePistaType(String v){
		return v.substring(3, 6);
	}

	public static String getFormatPosition(int pos){
		DecimalFormat formato = new DecimalFormat("00");
		return formato.format(pos);
	}
	
}
