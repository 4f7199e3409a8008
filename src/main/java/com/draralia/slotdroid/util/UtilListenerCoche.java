/*
 * Listens to a car's path modifier. At each waypoint start it builds the segment to the next
 * waypoint, computes its heading, rotates the car to match, and marks girando when the heading is
 * not a multiple of 90°. pathActual counts waypoints within a lap and is reset when the path
 * finishes.
 */
package com.draralia.slotdroid.util;

import android.graphics.Point;

import com.draralia.slotdroid.graphics.GraphicsCar;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;

public class UtilListenerCoche implements PathModifier.IPathModifierListener {
	private boolean girando = false;
	private int pathActual = -1;
	private GraphicsCar coche;
	private double angle;
	private Vertice verticeActual;

	public UtilListenerCoche(GraphicsCar coche) {
		this.coche = coche;
	}

	@Override
	public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
	}

	@Override
	public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
		// Counts every waypoint start, including the last one, which has no segment.
		pathActual++;
		// Path
		float pathX[] = pPathModifier.getPath().getCoordinatesX();
		float pathY[] = pPathModifier.getPath().getCoordinatesY();
		// The last waypoint has no successor, so it leaves the angle and the segment unchanged and
		// only clears girando.
		if (pWaypointIndex<=pathX.length-2) {

			float xCur = pathX[pWaypointIndex];
			float yCur = pathY[pWaypointIndex];
			float xNext = pathX[pWaypointIndex+1];
			float yNext = pathY[pWaypointIndex+1];

			verticeActual = new Vertice(new Point((int)xCur, (int)yCur),
					new Point((int)xNext,(int)yNext));
			
			// atan2 of current minus next points backwards; adding 180 turns it to the direction
			// of travel. Moving right gives 360 and moving down gives 90.
			angle = (Math.atan2(yCur-yNext,xCur-xNext) * 180 / Math.PI) + 180;				

			if(angle%90!=0) girando=true;
			else girando=false;
			
			this.coche.setRotation((float)angle);
		} else {
			girando=false;
		}
	}

	@Override
	public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
	}

	@Override
	public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
		// As at the start, so the next lap's first waypoint gives 0.
		pathActual = -1;
	}

	public int getPathActual() {
		return pathActual;
	}

	public boolean isGirando() {
		return girando;
	}

	public double getAngle() {
		return angle;
	}

	public Vertice getVerticeActual() {
		return verticeActual;
	}

}
