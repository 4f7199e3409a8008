/*
 * Stores points as integer pairs and turns them into a closed ring of width-40 lines, each fully
 * transparent, added to the activity's scene.
 */
package com.draralia.slotdroid.util;

import android.graphics.Point;

import javax.microedition.khronos.opengles.GL10;

import com.draralia.slotdroid.activities.ActivityGamePlaying;

import java.util.ArrayList;

import org.andengine.entity.primitive.Line;

public class UtilPointsNoSeUsa {
	private ArrayList<Point> pointsList;

	/**
	 * The activity passed here is ignored; only the list is set up, with initial room for 50
	 * points.
	 */
	public UtilPointsNoSeUsa(ActivityGamePlaying act) {
		pointsList = new ArrayList<Point>(50);
	}
	
	public void addCoords(float x, float y){
		pointsList.add(new Point((int) x,(int) y));
	}
	
	public ArrayList<Point> getPointsList() {
		return pointsList;
	}

	public void drawPolygon(ActivityGamePlaying act) {
		for (int i = 0; i < pointsList.size(); i++) {
			// Punto actual y siguiente (el ultimo se une con el primero)
			float x1 = pointsList.get(i).x;
			float y1 = pointsList.get(i).y;

			float x2, y2;
			// Wraps the final index around to point 0, so the outline is closed; an empty list
			// adds nothing.
			if (i + 1 < pointsList.size()) {
				x2 = pointsList.get(i + 1).x;
				y2 = pointsList.get(i + 1).y;
			} else {
				x2 = pointsList.get(0).x;
				y2 = pointsList.get(0).y;
			}

			Line linea = new Line(x1, y1, x2, y2, 40, act.getVertexBufferObjectManager());

			linea.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The lines are transparent, so they do not show on screen even though they are
			// attached to the scene.
			linea.setAlpha(0);
			act.getScene().attachChild(linea);
		}
	}
}
