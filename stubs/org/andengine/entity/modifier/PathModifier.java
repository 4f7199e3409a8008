package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's PathModifier: moves the entity's position along a path of points, at
 * an even speed over the whole duration (each stretch takes time in proportion to its length).
 * Its listener hears the start, each waypoint's start and end (stretch i runs from point i to
 * point i+1) and the end, every stretch in order even when one update passes several.
 */
public class PathModifier extends EntityModifier {
	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	public static class Path {
		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;
		private int mSize;

		public Path(final int pCapacity) {
			this.mCoordinatesX = new float[pCapacity];
			this.mCoordinatesY = new float[pCapacity];
		}

		public Path to(final float pX, final float pY) {
			this.mCoordinatesX[this.mSize] = pX;
			this.mCoordinatesY[this.mSize] = pY;
			this.mSize++;
			return this;
		}

		public float[] getCoordinatesX() {
			return this.mCoordinatesX;
		}

		public float[] getCoordinatesY() {
			return this.mCoordinatesY;
		}

		private float getLength(final int pWaypointIndex) {
			return (float) Math.hypot(this.mCoordinatesX[pWaypointIndex + 1] - this.mCoordinatesX[pWaypointIndex],
					this.mCoordinatesY[pWaypointIndex + 1] - this.mCoordinatesY[pWaypointIndex]);
		}
	}

	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final float mLength;
	private int mWaypoint = -1;
	private float mWaypointStart;

	/**
	 * pEntityModifierListener is never stored or called here, so nothing hears this modifier start
	 * or finish, while AndEngine's PathModifier reports both to it; pPathModifierListener is also
	 * called below without a null check, where AndEngine's PathModifier skips a null listener.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener) {
		super(pDuration, null);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		float length = 0;
		for (int i = 0; i < pPath.mSize - 1; i++) {
			length += pPath.getLength(i);
		}
		this.mLength = length;
	}

	public Path getPath() {
		return this.mPath;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		final int last = this.mPath.mSize - 2;
		if (this.mWaypoint < 0) {
			this.mWaypoint = 0;
			this.mWaypointStart = 0;
			this.mPathModifierListener.onPathStarted(this, pItem);
			this.mPathModifierListener.onPathWaypointStarted(this, pItem, 0);
		}
		final float distance = pPercentageDone * this.mLength;
		while (this.mWaypoint < last && (pPercentageDone >= 1 || distance >= this.mWaypointStart + this.mPath.getLength(this.mWaypoint))) {
			this.mWaypointStart += this.mPath.getLength(this.mWaypoint);
			this.mPathModifierListener.onPathWaypointFinished(this, pItem, this.mWaypoint);
			this.mWaypoint++;
			this.mPathModifierListener.onPathWaypointStarted(this, pItem, this.mWaypoint);
		}
		final float length = this.mPath.getLength(this.mWaypoint);
		final float fraction = length > 0 ? Math.min(1, (distance - this.mWaypointStart) / length) : 1;
		final int i = this.mWaypoint;
		pItem.setPosition(this.mPath.mCoordinatesX[i] + (this.mPath.mCoordinatesX[i + 1] - this.mPath.mCoordinatesX[i]) * fraction,
				this.mPath.mCoordinatesY[i] + (this.mPath.mCoordinatesY[i + 1] - this.mPath.mCoordinatesY[i]) * fraction);
		if (pPercentageDone >= 1) {
			this.mPathModifierListener.onPathWaypointFinished(this, pItem, this.mWaypoint);
			this.mPathModifierListener.onPathFinished(this, pItem);
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.mWaypoint = -1;
	}
}
