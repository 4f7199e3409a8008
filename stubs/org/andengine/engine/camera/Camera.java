package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

/**
 * Stand-in for AndEngine's Camera: no rendering (there is no GL here); the area of the scene it
 * shows (its centre, size and zoom) and its HUD, which it updates each frame.
 */
public class Camera {
	protected float mCenterX;
	protected float mCenterY;
	protected float mZoomFactor = 1;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	/** A point in camera pixels (0..width, 0..height) as a point of the scene. */
	public float[] getSceneCoordinates(final float pCameraX, final float pCameraY) {
		return new float[] { this.mCenterX + (pCameraX - this.mWidth / 2) / this.mZoomFactor,
				this.mCenterY + (pCameraY - this.mHeight / 2) / this.mZoomFactor };
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
