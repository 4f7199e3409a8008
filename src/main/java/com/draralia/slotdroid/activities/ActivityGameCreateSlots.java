/*
 * Screen that shows a tiled background, the slot creation resources and arrow controls under a
 * camera the player can pan and zoom. onCreateEngineOptions replaces the base camera with a
 * SmoothCamera and keeps the camera's aspect ratio. onCreateResources builds fonts and the three
 * resource objects after the base class has packed the images listed in creaBuildableTextures.
 * onCreateScene attaches them, sorts them and wires touch input. Touches go to a pinch zoom
 * detector when multitouch works and to a scroll detector in every case; scrolling moves the
 * camera centre, and zooming scales the factor captured when the pinch began, clamps it and shifts
 * the view so its left edge does not go below x = 0.
 */
package com.draralia.slotdroid.activities;

import android.graphics.Color;

import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.resources.ResourceBackground;
import com.draralia.slotdroid.resources.ResourceCreationSlots;
import com.draralia.slotdroid.resources.ResourceFlechas;
import com.draralia.slotdroid.util.UtilsPackage;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;
import com.oman.gameutilsanengine.GUtilsSharedVariables;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.controller.MultiTouch;
import org.andengine.input.touch.controller.MultiTouchController;
import org.andengine.input.touch.detector.PinchZoomDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

public class ActivityGameCreateSlots extends ActivityGameBasic implements IOnSceneTouchListener, PinchZoomDetector.IPinchZoomDetectorListener, ScrollDetector.IScrollDetectorListener {

	private GUtilsGraphicsTrueType fuenteOpcion;
	private GUtilsGraphicsTrueType fuenteOpcionSombra;

	private SurfaceScrollDetector mScrollDetector;

	private SmoothCamera mBoundChaseCamera;
	private PinchZoomDetector mPinchZoomDetector;

	private ResourceBackground background;
	private ResourceCreationSlots creationSlots;
	private ResourceFlechas flechas;
	private HUD hud;
	/**
	 * One name feeds both ResourceBackground and the jpg path built in creaBuildableTextures, so
	 * the image and its lookup always match.
	 */
	private String textureFondo;

	public ActivityGameCreateSlots() {
		this.textureFondo = "parquet_tile_2";
	}

	/**
	 * Factor captured when a pinch starts; each pinch event multiplies this value, not the live
	 * one, so zoom does not compound. Starting at 1.0, events of 1.5 then 1.6 give 1.5 then 1.6,
	 * not 2.4.
	 */
	private float mPinchZoomStartedCameraZoomFactor;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The base setup is repeated because this override does not call super, and
		// onSetContentView needs paquete.
		paquete = new UtilsPackage(getApplicationContext());
		this.shared = new GUtilsSharedVariables(getApplicationContext(), paquete.getAppName());
		// Starts centred at 700, 160, with a top speed of 1550 units per second on each axis and a
		// zoom change of at most 1 per second.
		this.mBoundChaseCamera = new SmoothCamera(700, 160, ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT, 1550, 1550, 1f);
		this.mBoundChaseCamera.setZoomFactor(1f);

		// RatioResolutionPolicy keeps the camera's aspect ratio, adding borders where the screen
		// differs, unlike the base screen's fill policy.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT), this.mBoundChaseCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// The base call packs the textures first, so the resource objects built below can look
		// them up by name.
		super.onCreateResources(pOnCreateResourcesCallback);

		this.fuenteOpcion = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.FONT_MENU_SIZE, Color.rgb(248, 238, 250), 512, 256);
		this.fuenteOpcionSombra = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, 83, Color.rgb(0, 0, 0), 512, 256);
		this.background = new ResourceBackground(this, this.textureFondo);

		this.flechas = new ResourceFlechas(this);

		this.creationSlots = new ResourceCreationSlots(this);

		// The base onCreateResources does not signal completion, so this subclass must.
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// The base call creates mGameScene, which every doAttachs call below uses.
		super.onCreateScene(pOnCreateSceneCallback);

		this.hud = new HUD();
		// Entities on the HUD stay fixed on screen while the camera pans and zooms.
		this.mBoundChaseCamera.setHUD(this.hud);
		this.background.doAttachs();

		this.creationSlots.doAttachs();

		this.flechas.doAttachs();
		// Sorting once after all attaches orders the children by z index.
		this.mGameScene.sortChildren();

		mGameScene.setOnSceneTouchListener(this);
		try {
			// If the multitouch check throws, the catch below falls back to scrolling alone with
			// no pinch zoom.
			if (MultiTouch.isSupported(this)) {
				this.getEngine().getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
				this.mScrollDetector = new SurfaceScrollDetector(this);
				this.mPinchZoomDetector = new PinchZoomDetector(this);
				// The multitouch controller lets the engine deliver more than one pointer, which
				// the pinch detector needs.
				this.getEngine().setTouchController(new MultiTouchController());

			} else {
				// Scrolling still works without multitouch
				this.mScrollDetector = new SurfaceScrollDetector(this);
				this.mPinchZoomDetector = null;
			}
		} catch (final Exception e) {
			this.mScrollDetector = new SurfaceScrollDetector(this);
			this.mPinchZoomDetector = null;
		}

		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);
	}

	@Override
	protected void creaBuildableTextures() {

		// Sets the size before the super call so that this image list is packed at 1024 by 512.
		this.setSize(1024, 512);
		this.texturePaths = new String[] { "grf/game/tiles_road/tile_01.png", "grf/game/tiles_road/tile_02.png",
				"grf/game/tiles_road/tile_03.png", "grf/game/tiles_road/tile_04.png", "grf/game/tiles_road/tile_05.png",
				"grf/game/tiles_road/tile_06.png", "grf/game/tiles_road/tile_07.png", "grf/game/tiles_road/tile_08.png",
				"grf/game/tiles_road/tile_09.png", "grf/game/tiles_road/transformador.png", "grf/game/coche_2.png",
				"grf/game/coche_1.png", "grf/game/botones/bar.png", "grf/game/botones/mando_pulsado.png",
				"grf/game/botones/mando.png", "grf/game/semaforo/semaforo.png", "grf/game/semaforo/semaforo_verde.png",
				"grf/game/semaforo/semaforo_amarillo.png", "grf/game/semaforo/semaforo_rojo.png", "grf/game/semaforo/go.png",
				"grf/menu/cuadrado.png", "grf/menu/pixel_alpha.png", "grf/game/botones/camera.png", "grf/game/tiles_road/trash.png",
				"grf/game/botones/flecha.png", "grf/game/botones/create.png" };
		super.creaBuildableTextures();
		// The background jpg is added as its own 512 by 512 texture.
		this.listaBuildable.addTexture(this, new String[] { "grf/game/backgrounds/" + this.textureFondo + ".jpg" }, 512, 512);
	}

	public GUtilsGraphicsTrueType getFont() {
		return this.fuenteOpcion;
	}

	public GUtilsGraphicsTrueType getFontSombra() {
		return this.fuenteOpcionSombra;
	}

	/**
	 * Always returns true, so this listener consumes every scene touch.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (this.mPinchZoomDetector != null) {
			this.mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			// Scrolling is switched off during a pinch so that two fingers do not pan the camera
			// while zooming.
			if (this.mPinchZoomDetector.isZooming()) {
				this.mScrollDetector.setEnabled(false);
			} else {
				// Scrolling turns back on only at a new finger down, so a finger left on screen
				// after a pinch cannot make the camera jump.
				if (pSceneTouchEvent.isActionDown()) {
					this.mScrollDetector.setEnabled(true);
				}
				this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}

		return true;
	}

	private void zoom(float pZoomFactor) {
		this.mBoundChaseCamera.setZoomFactor(this.getNewZoomFactor(pZoomFactor));

		// getXMin is the left edge of the visible area; if zooming out pushed it to -40, the
		// centre moves right by 40 so the edge sits at 0. Only the left edge is checked.
		final float leftX = mBoundChaseCamera.getXMin();

		if (leftX < 0) {
			mBoundChaseCamera.offsetCenter(-leftX, 0);
		}

	}

	private float getNewZoomFactor(float pZoomFactor) {
		// Clamped to the range 0.2 to MAX_ZOOM_FACTOR; a pinch of 0.3 from a start of 0.5 gives
		// 0.15, which becomes 0.2.
		float newZoomFactor = this.mPinchZoomStartedCameraZoomFactor * pZoomFactor;
		if (newZoomFactor < 0.2f) {
			newZoomFactor = 0.2f;
		} else if (newZoomFactor > ConstantsGeneric.MAX_ZOOM_FACTOR) {
			newZoomFactor = ConstantsGeneric.MAX_ZOOM_FACTOR;
		}
		return newZoomFactor;
	}

	public HUD getHud() {
		return hud;
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

		// Subtracting the drag distance moves the camera against the finger, so the content
		// appears to follow the finger.
		this.mBoundChaseCamera.setCenter(this.mBoundChaseCamera.getCenterX() - pDistanceX, this.mBoundChaseCamera.getCenterY() - pDistanceY);

	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

	}

	public ResourceCreationSlots getCreationSlots() {
		return creationSlots;
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

	}

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector, TouchEvent pSceneTouchEvent) {
		// Stores the factor that onPinchZoom and onPinchZoomFinished multiply against.
		this.mPinchZoomStartedCameraZoomFactor = this.mBoundChaseCamera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		zoom(pZoomFactor);

	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector, TouchEvent pTouchEvent, float pZoomFactor) {
		// Applying the final factor here too means the last reported scale of the pinch is kept.
		zoom(pZoomFactor);

	}
}
