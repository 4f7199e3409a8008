/*
 * Base AndEngine activity that the game screens extend, giving them a camera, a title font, a set
 * of packed textures looked up by name, and an ad layer. onCreateEngineOptions builds the package
 * helper, shared variables and a fixed landscape camera. onCreateResources calls the beforeAll
 * hook, loads the title font, then packs the images named in texturePaths at the size held in
 * widthTexture and heightTexture. onCreateScene creates an empty scene. Subclasses set
 * texturePaths and the size before calling super.creaBuildableTextures, and they must call the
 * resource and scene finished callbacks themselves, because the base methods never do.
 */
package com.draralia.slotdroid.activities;

import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.util.UtilsPackage;
import com.draralia.slotdroid.util.UtilsScreen;
import com.oman.gameutilsanengine.GUtilsBuildableTextureList;
import com.oman.gameutilsanengine.GUtilsDialogManagements;
import com.oman.gameutilsanengine.GUtilsGraphicsTrueType;
import com.oman.gameutilsanengine.GUtilsSharedVariables;
import com.oman.gameutilsanengine.ads.GUtilsAdsConnection;
import com.oman.gameutilsanengine.ads.GUtilsAdsLib;
import com.oman.gameutilsanengine.ads.GUtilsAdsRemote;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public class ActivityGameBasic extends BaseGameActivity {
	protected Camera mCamera;

	/**
	 * Texture size used by the next creaBuildableTextures call; it is 512 by 1024 unless a
	 * subclass calls setSize first.
	 */
	protected int widthTexture = 512;

	protected int heightTexture = 1024;

	protected int sizeTexture = 50;

	protected float multiplicadorY;

	protected float multiplicadorX;

	protected int numLevels;

	protected Scene mGameScene;

	 protected GUtilsBuildableTextureList listaBuildable;

	protected UtilsPackage paquete;

	protected UtilsScreen cards;

	protected GUtilsSharedVariables shared;

	protected GUtilsGraphicsTrueType fuenteTitulo;

	protected int banner_position = 80;

	/**
	 * Images to pack; it stays null here, so each subclass must fill it before
	 * super.creaBuildableTextures runs.
	 */
	protected String[] texturePaths;

	@Override
	protected void onSetContentView() {
		final FrameLayout frameLayout = new FrameLayout(this);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		// The surface view's layout params are copied into FrameLayout params so that the view can
		// sit inside the frame layout with the ad views.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Uses paquete, which onCreateEngineOptions creates; BaseGameActivity calls that method
		// before onSetContentView, so paquete is already set here.
		final GUtilsAdsRemote remote = new GUtilsAdsRemote(getApplicationContext(), this.getPackageName());
		remote.checkPubli(this, frameLayout, paquete.getIdAd(), paquete.getIdAdInterstitial(), paquete.getBannerSize());
		this.setContentView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Only affects textures packed after the call, so subclasses call it before
	 * super.creaBuildableTextures.
	 */
	protected void setSize(int width,int height){
		this.widthTexture=width;
		this.heightTexture=height;
		
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		paquete = new UtilsPackage(getApplicationContext());
		this.shared = new GUtilsSharedVariables(getApplicationContext(), paquete.getAppName());
		this.mCamera = new Camera(0, 0, ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT);

	
		// The first argument requests full screen, and FillResolutionPolicy stretches the camera
		// view over the whole surface without keeping its aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.mCamera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}


	/**
	 * Runs the version and dialog checks once, with no delay, on a one-thread scheduler; shutdown
	 * right after schedule still lets the queued task run, then frees the thread.
	 */
	protected void checkVersiones() {
		final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
		final ActivityGameBasic basic = this;
		scheduler.schedule(new Runnable() {
			public void run() {
				try {
					GUtilsDialogManagements manejoVersiones = new GUtilsDialogManagements(getApplicationContext(), paquete.getAppName(), basic);
					manejoVersiones.doChecks();

				} catch (Exception e) {
				}
			}
		}, 0, TimeUnit.SECONDS);
		scheduler.shutdown();
	}

	protected void loadSounds() {
		final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
		scheduler.schedule(new Runnable() {
			public void run() {

			}
		}, 0, TimeUnit.SECONDS);
		scheduler.shutdown();
	}

	protected void afterAll() {

	}

	protected void beforeAll() {

	}

	/**
	 * Loads an interstitial ad off the calling thread; it passes mGameScene, so it belongs after
	 * onCreateScene, and failures are only logged under the "ADS" tag.
	 */
	protected void loadSplash() {
		final ScheduledExecutorService schedulerAds = Executors.newScheduledThreadPool(1);
		final ActivityGameBasic basic = this;
		schedulerAds.schedule(new Runnable() {
			public void run() {
				try {
					new GUtilsAdsLib(basic, mGameScene, shared, new GUtilsAdsConnection(paquete.getAppName()).loadData()).doInterstitialPubli();

				} catch (Exception e) {
					Log.e("ADS", "Error" + e.getMessage());
				}
			}
		}, 0, TimeUnit.SECONDS);
		schedulerAds.shutdown();
	}

	protected void loadScene() {

	}

	/**
	 * Returns null until onCreateScene has run.
	 */
	public Scene getScene() {
		return this.mGameScene;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		beforeAll();
		this.fuenteTitulo = new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.FONT_MENU_SIZE, Color.rgb(248, 238, 250), 512, 256);
		// Subclasses override this to set their image list and size, so the list is built after
		// the font and before the subclass builds anything that looks up textures.
		this.creaBuildableTextures();

	}

	/*
	 * Detaches the sprite from the scene on the update thread.
	 */

	public final void doDetach(final Sprite sp) {

		// Detaching on the update thread keeps the scene's child list from changing while the
		// engine is walking it for an update or draw.
		this.runOnUpdateThread(new Runnable() {
			public void run() {
				mGameScene.detachChild(sp);
			}
		});
	}

	protected void creaBuildableTextures() {
		this.listaBuildable = new GUtilsBuildableTextureList();
		// Packs every path in texturePaths with the current size; the subclasses then add more
		// images to the same list with their own sizes.
		this.listaBuildable.addTexture(this, texturePaths, widthTexture, heightTexture);
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		this.mGameScene = new Scene();
		// With binding on action down, a touch area that gets the down event keeps getting the
		// move and up events for that pointer.
		this.mGameScene.setTouchAreaBindingOnActionDownEnabled(true);

	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Population is finished at once because subclasses attach their entities in
		// onCreateScene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}




	public GUtilsBuildableTextureList getTextureList() {
		return this.listaBuildable;
	}

	/**
	 * Returns the packed region stored under that name; this only works after
	 * creaBuildableTextures has run.
	 */
	public TextureRegion getTexture(String name) {
		return this.listaBuildable.getTexture(name);
	}

	public TiledTextureRegion getTiledTexture(String name) {
		return this.listaBuildable.getTiledTexture(name);
	}

	public UtilsPackage getPaquete(){
		return this.paquete;
	}
	public GUtilsSharedVariables getShared(){
		return this.shared;
	}
	public GUtilsGraphicsTrueType getFuenteTitulo() {
		return fuenteTitulo;
	}

}
