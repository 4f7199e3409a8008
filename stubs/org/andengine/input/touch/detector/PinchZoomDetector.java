package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's PinchZoomDetector: a second pointer down starts a pinch, each move
 * reports the pointers' distance over their distance at the start, and either pointer's release
 * ends it.
 */
public class PinchZoomDetector {
	public interface IPinchZoomDetectorListener {
		void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent);

		void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);

		void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor);
	}

	private final IPinchZoomDetectorListener mListener;
	private int mFirstPointerID = -1;
	private int mSecondPointerID = -1;
	private float mStartDistance;
	private float mZoomFactor = 1;
	private boolean mZooming;

	public PinchZoomDetector(final IPinchZoomDetectorListener pListener) {
		this.mListener = pListener;
	}

	public boolean isZooming() {
		return this.mZooming;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final int pointerID = pTouchEvent.getPointerID();
		if (pTouchEvent.isActionDown()) {
			if (this.mFirstPointerID < 0) {
				this.mFirstPointerID = pointerID;
			} else if (this.mSecondPointerID < 0 && pointerID != this.mFirstPointerID) {
				this.mSecondPointerID = pointerID;
				this.mStartDistance = this.getDistance(pTouchEvent.getMotionEvent());
				this.mZoomFactor = 1;
				this.mZooming = this.mStartDistance > 0;
				if (this.mZooming) {
					this.mListener.onPinchZoomStarted(this, pTouchEvent);
				}
			}
		} else if (pTouchEvent.isActionMove() && this.mZooming) {
			this.mZoomFactor = this.getDistance(pTouchEvent.getMotionEvent()) / this.mStartDistance;
			this.mListener.onPinchZoom(this, pTouchEvent, this.mZoomFactor);
		} else if (pTouchEvent.isActionUp() && (pointerID == this.mFirstPointerID || pointerID == this.mSecondPointerID)) {
			if (this.mZooming) {
				this.mZooming = false;
				this.mListener.onPinchZoomFinished(this, pTouchEvent, this.mZoomFactor);
			}
			this.mFirstPointerID = pointerID == this.mFirstPointerID ? this.mSecondPointerID : this.mFirstPointerID;
			this.mSecondPointerID = -1;
		}
		return this.mZooming;
	}

	private float getDistance(final MotionEvent pMotionEvent) {
		final int first = pMotionEvent.findPointerIndex(this.mFirstPointerID);
		final int second = pMotionEvent.findPointerIndex(this.mSecondPointerID);
		if (first < 0 || second < 0) {
			return this.mStartDistance * this.mZoomFactor;
		}
		return (float) Math.hypot(pMotionEvent.getX(first) - pMotionEvent.getX(second), pMotionEvent.getY(first) - pMotionEvent.getY(second));
	}
}
