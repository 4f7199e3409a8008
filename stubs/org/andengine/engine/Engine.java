package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's Engine: no rendering (there is no GL here). Its update loop runs on the
 * main thread's Looper, one frame about every 16 ms, each measuring the elapsed time with
 * SystemClock.uptimeMillis(): the runOnUpdateThread runnables, then the scene, then the camera
 * (its HUD, then its own movement). A touch on the render view is scaled from the view's pixels
 * to the camera's, offered to the camera's HUD in camera coordinates and, if nothing there takes
 * it, to the scene in scene coordinates. Without a MultiTouchController only the first pointer is
 * passed on.
 */
public class Engine {
	private static final long FRAME_MILLIS = 16;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final SoundManager mSoundManager;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastFrameMillis) / 1000f);
			Engine.this.mLastFrameMillis = now;
			Engine.this.mHandler.postDelayed(this, FRAME_MILLIS);
		}
	};
	private long mLastFrameMillis;
	private boolean mRunning;
	private boolean mMultiTouch;
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mSoundManager = new SoundManager(pEngineOptions.getAudioOptions().needsSound());
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastFrameMillis = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mFrame, FRAME_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
		this.mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnables.add(pRunnable);
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		this.mMultiTouch = pTouchController != null;
	}

	/** Called by the render view for each of its MotionEvents; the engine always consumes them. */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		switch (pMotionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			this.onTouchPointer(pView, pMotionEvent, TouchEvent.ACTION_DOWN, 0);
			break;
		case MotionEvent.ACTION_UP:
			this.onTouchPointer(pView, pMotionEvent, TouchEvent.ACTION_UP, 0);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (this.mMultiTouch) {
				final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP;
				this.onTouchPointer(pView, pMotionEvent, action, pMotionEvent.getActionIndex());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			final int pointers = this.mMultiTouch ? pMotionEvent.getPointerCount() : 1;
			for (int i = 0; i < pointers; i++) {
				this.onTouchPointer(pView, pMotionEvent, TouchEvent.ACTION_MOVE, i);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void onTouchPointer(final View pView, final MotionEvent pMotionEvent, final int pAction, final int pPointerIndex) {
		final float cameraX = pMotionEvent.getX(pPointerIndex) * this.mCamera.getWidth() / (pView.getWidth() > 0 ? pView.getWidth() : this.mCamera.getWidth());
		final float cameraY = pMotionEvent.getY(pPointerIndex) * this.mCamera.getHeight() / (pView.getHeight() > 0 ? pView.getHeight() : this.mCamera.getHeight());
		final int pointerID = pMotionEvent.getPointerId(pPointerIndex);
		final HUD hud = this.mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(cameraX, cameraY, cameraX, cameraY, pAction, pointerID, pMotionEvent))) {
			return;
		}
		if (this.mScene != null) {
			final float[] scene = this.mCamera.getSceneCoordinates(cameraX, cameraY);
			this.mScene.onSceneTouchEvent(new TouchEvent(scene[0], scene[1], cameraX, cameraY, pAction, pointerID, pMotionEvent));
		}
	}
}
