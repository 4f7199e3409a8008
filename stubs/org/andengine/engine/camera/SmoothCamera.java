package org.andengine.engine.camera;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's SmoothCamera: setCenter and setZoomFactor set targets that the camera
 * approaches each frame at up to its maximum velocity (px/s per axis) and zoom change (per
 * second); a chased entity's centre is the target every frame.
 */
public class SmoothCamera extends Camera {
	private float mTargetCenterX;
	private float mTargetCenterY;
	private float mTargetZoomFactor = 1;
	private float mMaxVelocityX;
	private float mMaxVelocityY;
	private final float mMaxZoomFactorChange;
	private Entity mChaseEntity;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX,
			final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mTargetCenterX = this.mCenterX;
		this.mTargetCenterY = this.mCenterY;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.mCenterX + pX, this.mCenterY + pY);
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setMaxVelocity(final float pMaxVelocityX, final float pMaxVelocityY) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** The left edge of what the camera shows, in scene coordinates. */
	public float getXMin() {
		return this.mCenterX - this.getWidth() / this.mZoomFactor / 2;
	}

	/**
	 * Unlike AndEngine's SmoothCamera, this update calls no onSmoothMoveStarted,
	 * onSmoothMoveFinished, onSmoothZoomStarted or onSmoothZoomFinished hooks when the camera
	 * starts or stops approaching its targets, so a subclass gets no such callback here.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.convertLocalToSceneCoordinates(this.mChaseEntity.getWidth() / 2, this.mChaseEntity.getHeight() / 2);
			this.setCenter(center[0], center[1]);
		}
		this.mCenterX = approach(this.mCenterX, this.mTargetCenterX, this.mMaxVelocityX * pSecondsElapsed);
		this.mCenterY = approach(this.mCenterY, this.mTargetCenterY, this.mMaxVelocityY * pSecondsElapsed);
		this.mZoomFactor = approach(this.mZoomFactor, this.mTargetZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed);
	}

	private static float approach(final float pValue, final float pTarget, final float pMaxStep) {
		return pValue + Math.max(-pMaxStep, Math.min(pMaxStep, pTarget - pValue));
	}
}
