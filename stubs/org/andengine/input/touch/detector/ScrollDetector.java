package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's ScrollDetector: follows the pointer that went down; its first move
 * starts a scroll, each move reports the distance since the previous event, and its release ends
 * the scroll. Subclasses say in which coordinates the distance is measured.
 */
public abstract class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mListener;
	private boolean mEnabled = true;
	private boolean mScrolling;
	private int mPointerID = -1;
	private float mLastX;
	private float mLastY;

	protected ScrollDetector(final IScrollDetectorListener pListener) {
		this.mListener = pListener;
	}

	protected abstract float getX(TouchEvent pTouchEvent);

	protected abstract float getY(TouchEvent pTouchEvent);

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			this.mPointerID = pointerID;
			this.mScrolling = false;
			this.mLastX = this.getX(pTouchEvent);
			this.mLastY = this.getY(pTouchEvent);
			return true;
		}
		if (pointerID != this.mPointerID) {
			return false;
		}
		final float distanceX = this.getX(pTouchEvent) - this.mLastX;
		final float distanceY = this.getY(pTouchEvent) - this.mLastY;
		this.mLastX = this.getX(pTouchEvent);
		this.mLastY = this.getY(pTouchEvent);
		if (pTouchEvent.isActionMove()) {
			// Any first move of the followed pointer starts the scroll, however short; AndEngine's
			// ScrollDetector waits until the drag passes a minimum trigger distance.
			if (!this.mScrolling) {
				this.mScrolling = true;
				this.mListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			}
			this.mListener.onScroll(this, pointerID, distanceX, distanceY);
		} else if (pTouchEvent.isActionUp()) {
			this.mPointerID = -1;
			if (this.mScrolling) {
				this.mScrolling = false;
				this.mListener.onScrollFinished(this, pointerID, distanceX, distanceY);
			}
		}
		return true;
	}
}
