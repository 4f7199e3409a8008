/*
 * Runs one race between a player car and an opponent car on a track loaded by the "circuito"
 * intent extra, using the AndEngine game activity lifecycle. creaBuildableTextures picks a random
 * ground image and registers every texture, including one per track object; onCreateResources
 * builds the helper objects; onCreateScene attaches them and places both cars on the screen's
 * vertex paths. On the first run a help sequence is shown; otherwise the traffic light starts at
 * once. doStartGame and doEndGame switch the accelerator and the cars' end flags, and on
 * multitouch devices pinch and drag move a shared SmoothCamera that can also chase the player car.
 */
package com.draralia.slotdroid.activities;

import android.graphics.Color;

import com.draralia.slotdroid.constants.ConstantsGeneric;
import com.draralia.slotdroid.graphics.GraphicSemaforo;
import com.draralia.slotdroid.graphics.GraphicsAceleration;
import com.draralia.slotdroid.graphics.GraphicsCamera;
import com.draralia.slotdroid.graphics.GraphicsCar;
import com.draralia.slotdroid.resources.ResourceBackground;
import com.draralia.slotdroid.resources.ResourceEntreFases;
import com.draralia.slotdroid.resources.ResourceMarcadores;
import com.draralia.slotdroid.resources.ResourceObjetosPista;
import com.draralia.slotdroid.util.UtilHelps;
import com.draralia.slotdroid.util.UtilsPackage;
import com.draralia.slotdroid.util.UtilsScreen;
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
import org.andengine.ui.IGameInterface;
import org.andengine.util.math.MathUtils;

public class ActivityGamePlaying extends ActivityGameBasic 

		implements IOnSceneTouchListener,		
		PinchZoomDetector.IPinchZoomDetectorListener,ScrollDetector.IScrollDetectorListener	{
	
		
	/**
	 * Set in creaBuildableTextures and read in onCreateResources, so the same ground name is used
	 * both for the loaded .jpg and for ResourceBackground.
	 */
	private String textureFondo;	
	private UtilsScreen screen;
	private ResourceBackground background;	
	private HUD hud;	
	private ResourceObjetosPista objetosPista;	
	private int numObjetos;	
	private GraphicsAceleration acelerador;	
	private GraphicSemaforo semaforo;		
	private GraphicsCar coche_1;	
	private GraphicsCar coche_2;	
	private ResourceEntreFases entreFases;
	private UtilHelps helps;
	private ResourceMarcadores marcador;	
	private GraphicsCamera camara;		
	
	private SmoothCamera mBoundChaseCamera;	
	private PinchZoomDetector mPinchZoomDetector;	
	/**
	 * Camera zoom captured when a pinch begins; each pinch event scales this value instead of the
	 * current zoom.
	 */
	private float mPinchZoomStartedCameraZoomFactor;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Zoom saved when chasing stops and restored when it resumes, so the player's pinch level
	 * survives an overview.
	 */
	private float zoomActual=ConstantsGeneric.ZOOM_FACTOR;	

	private GUtilsGraphicsTrueType fuenteMarcadores;
	/**
	 * True once the help sequence has been recorded as seen; it decides whether onCreateScene
	 * shows help or starts the traffic light.
	 */
	private boolean helpShowed=false;	 

	@Override
	public EngineOptions onCreateEngineOptions() {
	
		paquete = new UtilsPackage(getApplicationContext());				
		shared = new GUtilsSharedVariables(getApplicationContext(), paquete.getAppName());		
		// paquete and shared are inherited fields; the flag is read from the shared-variables
		// store named after the app.
		helpShowed = shared.getVariableBoolean("helpShowed");
		// The camera covers CAMERA_WIDTH by CAMERA_HEIGHT, moves its center at up to 1550 units
		// per second on each axis and changes zoom by at most 1 per second.
		mBoundChaseCamera = new SmoothCamera(0, 0, ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT,1550, 1550, 1);						
		mBoundChaseCamera.setZoomFactor(ConstantsGeneric.ZOOM_FACTOR);
		
		// Full screen, fixed landscape; the ratio policy keeps the camera's aspect ratio on any
		// screen size.
		EngineOptions engineOptions = new EngineOptions(
				true, 
				ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT),
				mBoundChaseCamera);			
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception 
	{				
		super.onCreateResources(pOnCreateResourcesCallback);			
		fuenteMarcadores = new GUtilsGraphicsTrueType(ActivityGamePlaying.this, ConstantsGeneric.FONT_MARCADORES,ConstantsGeneric.FONT_MARCADORES_SIZE, Color.rgb(255, 255, 255),512,128);			
		marcador = new ResourceMarcadores(ActivityGamePlaying.this);					
		// textureFondo and screen are both created in creaBuildableTextures, so that method must
		// already have run here.
		background = new ResourceBackground(ActivityGamePlaying.this,textureFondo);													
		// Throws if the activity was started without extras, since getExtras() would be null.
		screen.loadScreen(getIntent().getExtras().getInt( "circuito" ),getAssets());									
		semaforo = new GraphicSemaforo(ActivityGamePlaying.this);		
		acelerador = new GraphicsAceleration(ActivityGamePlaying.this);
		acelerador.setActive(false);											
		objetosPista = new ResourceObjetosPista(ActivityGamePlaying.this);								
		entreFases = new ResourceEntreFases(ActivityGamePlaying.this);					
		camara = new GraphicsCamera(ActivityGamePlaying.this);			
		helps = new UtilHelps(ActivityGamePlaying.this);		
		pOnCreateResourcesCallback.onCreateResourcesFinished();						
	}
		
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)	throws Exception 
	{		
		super.onCreateScene(pOnCreateSceneCallback);			
		// The HUD is created before any doAttachs call so the helpers can reach it through
		// getHud().
		hud = new HUD();									
		acelerador.doAttachs();		
		mBoundChaseCamera.setHUD(this.hud);				
		background.doAttachs();		
		marcador.doAttachs();				
		camara.doAttachs();				
		
		// First run: the help sequence is shown and the traffic light is not started here.
		if(!helpShowed)
		{
			helps.initialize();
			helps.attachChilds();
			helps.showHelpInitials(0);
		}
		else
		{
			semaforo.doStart();
		}
		
		// Must run before the cars are built, because each car takes one of the screen's ordered
		// vertex lists as its path.
		screen.createScreen(ActivityGamePlaying.this,0);					
		// coche_1 is the player car but uses the "coche_2" image; coche_2 is the opponent with the
		// "coche_1" image.
		coche_1 = new GraphicsCar(ActivityGamePlaying.this, "coche_2",screen.getVerticesOrdenados1(),ConstantsGeneric.TYPE_COCHE_JUGADOR);
		coche_2 = new GraphicsCar(ActivityGamePlaying.this, "coche_1",screen.getVerticesOrdenados2(),ConstantsGeneric.TYPE_COCHE_ENEMIGO);				
		mGameScene.attachChild(coche_1);
		mGameScene.attachChild(coche_2);		
		doCamaraSigueCoche(true);		
		// Sorts the scene's children by z-index now that the cars are attached, so they draw in
		// the intended layer order.
		mGameScene.sortChildren();
		mGameScene.setOnSceneTouchListener(this);		
		coche_1.doColocaCoche();
		coche_2.doColocaCoche();		
		entreFases.doAttachs();
		semaforo.doAttachs();								
		objetosPista.doAttachs();					
		
		// Any failure while enabling multitouch leaves mPinchZoomDetector null, and touch handling
		// falls back to the branch without pinch zoom.
		try 
		{
			if(MultiTouch.isSupported(this)) 
			{
				getEngine().getEngineOptions().getTouchOptions().setNeedsMultiTouch(true);
				mScrollDetector = new SurfaceScrollDetector(this);
				mPinchZoomDetector = new PinchZoomDetector(this);
				getEngine().setTouchController(new MultiTouchController());
			} 
			else
			{
				mPinchZoomDetector = null;
			}
		} 
		catch (Exception e) 
		{
			mPinchZoomDetector = null;
		}
				
		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);			
	}
	
	public void doStartGame()
	{			
		acelerador.setActive(true);
		coche_1.setFinJuego(false);
		coche_2.setFinJuego(false);
		// Only the opponent gets an initial acceleration; the player's speed comes from the now
		// active accelerator.
		coche_2.doAcelera(10.0f);		
	}	
	
	public void doCamaraSigueCoche(boolean sigue)
	{		
		// Chasing restores the saved zoom and follows the player car at the normal camera speed.
		if(sigue)
		{
			mBoundChaseCamera.setMaxVelocity(ConstantsGeneric.MAX_VELOCITY_CAMERA_X, ConstantsGeneric.MAX_VELOCITY_CAMERA_Y);			 
			this.mBoundChaseCamera.setZoomFactor(zoomActual);
			 mBoundChaseCamera.setChaseEntity(coche_1);				
		}
		else
		{
			// Stopping the chase saves the current zoom first, then moves the camera more slowly
			// to a fixed center at zoom 0.6 for a wider view.
			zoomActual = this.mBoundChaseCamera.getZoomFactor();
			mBoundChaseCamera.setMaxVelocity(ConstantsGeneric.MAX_VELOCITY_CAMERA_LENTA_X, ConstantsGeneric.MAX_VELOCITY_CAMERA_LENTA_Y);			
			mBoundChaseCamera.setCenter(550, 300);
			this.mBoundChaseCamera.setZoomFactor(0.6f);
			mBoundChaseCamera.setChaseEntity(null);						
		}		
	}
	
	@Override
	protected void creaBuildableTextures() 
	{	
		// Picks one of the ground images suelo_0 to suelo_6.
		textureFondo = "suelo_" + MathUtils.random(0,6);		
		screen= new UtilsScreen();
		setSize(1024,1024);
		
		// The inherited texturePaths list is filled before the super call below runs.
		texturePaths = new String[]			
			{
				"grf/game/tiles_road/tile_01.png",				
				"grf/game/tiles_road/tile_02.png",
				"grf/game/tiles_road/tile_03.png",	
				"grf/game/tiles_road/tile_04.png",	
				"grf/game/tiles_road/tile_05.png",	
				"grf/game/tiles_road/tile_06.png",	
				"grf/game/tiles_road/tile_07.png",	
				"grf/game/tiles_road/tile_08.png",	
				"grf/game/tiles_road/tile_09.png",					
				"grf/game/tiles_road/transformador.png",				
				"grf/game/coche_2.png",					
				"grf/game/coche_1.png",					
				"grf/game/botones/bar.png",
				"grf/game/botones/mando_pulsado.png",
				"grf/game/botones/mando.png",				
				"grf/game/semaforo/semaforo.png",
				"grf/game/semaforo/semaforo_verde.png",
				"grf/game/semaforo/semaforo_amarillo.png",
				"grf/game/semaforo/semaforo_rojo.png",
				"grf/game/semaforo/go.png",
				"grf/menu/cuadrado.png",
				"grf/menu/pixel_alpha.png",
				"grf/game/botones/camera.png"
			};		
		super.creaBuildableTextures();				
		
		// RECUPERO TODOS LOS OBJETOS DE LA PISTA Y CARGO SUS TEXTURAS
		
		numObjetos = screen.getNumObjetos(this);
		String [] texturaObjetos= new String [numObjetos];
		for(int i=0;i<numObjetos;i++)					
		{
			texturaObjetos[i] = "grf/game/objetos/objeto_" + i + ".png";
		}	
		
		listaBuildable.addTexture(this, texturaObjetos, 1024, 512);
		
		// DEJO CARGADO EN MEMORIA EL FONDO
		
		listaBuildable.addTexture (this, new String []
		{			
				"grf/game/backgrounds/" + textureFondo + ".jpg"		
		},512,512);	
		
		listaBuildable.addTexture (this, new String []
		{			
				"grf/help/help_background.png",
				"grf/help/mano.png"				
		},512,512);	
		
	}

	public void doEndGame()
	{		
		acelerador.setActive(false);
		coche_1.setFinJuego(true);
		coche_2.setFinJuego(true);
		entreFases.show();		
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// Every event goes to the pinch detector first; while a pinch is active scrolling is
		// disabled so two fingers do not also pan.
		if(mPinchZoomDetector != null) 
		{
			mPinchZoomDetector.onTouchEvent(pSceneTouchEvent);

			if(mPinchZoomDetector.isZooming()) 
			{				
			    mScrollDetector.setEnabled(false);
			} 
			else 
			{
				// Scrolling is re-enabled only on a new touch-down, so a finger left on the screen
				// after a pinch does not start panning.
				if(pSceneTouchEvent.isActionDown()) 					
				{					
					mScrollDetector.setEnabled(true);
				}
			    mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} 
		else if(mScrollDetector != null) 
		{
			// Sin multitouch el detector de scroll puede no haberse creado
			mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}
		// Always returns true, so the scene treats every touch as handled.
		return true;
	}
	
	private void zoom(final float pZoomFactor) 
	{
	    // The new zoom is relative to the zoom at pinch start, not to the last event.
	    this.mBoundChaseCamera.setZoomFactor(getNewZoomFactor(pZoomFactor));
	    // If zooming pushes the left edge below x = 0, the center is shifted right by that amount.
	    // A left edge of -40 moves the center +40.
	    final float leftX = this.mBoundChaseCamera.getXMin();
	    if(leftX < 0) 
	    {
	        this.mBoundChaseCamera.offsetCenter(-leftX, 0);
	    }
	}
		
	private float getNewZoomFactor(final float pZoomFactor)
	{	    
	    // With a starting zoom of 0.8 and a pinch factor of 1.5 the result is 1.2, kept only if it
	    // lies between MIN_ZOOM_FACTOR and MAX_ZOOM_FACTOR; otherwise the nearer bound is
	    // returned.
	    float newZoomFactor = this.mPinchZoomStartedCameraZoomFactor * pZoomFactor;
	    if(newZoomFactor < ConstantsGeneric.MIN_ZOOM_FACTOR) 
	    {
	       	newZoomFactor = ConstantsGeneric.MIN_ZOOM_FACTOR;
	    } 
	    else if(newZoomFactor > ConstantsGeneric.MAX_ZOOM_FACTOR) 
	    {
	       	newZoomFactor = ConstantsGeneric.MAX_ZOOM_FACTOR;
	    }	   
	    return newZoomFactor;
	}

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) 
	{
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) 
	{
		// Subtracting the drag distance moves the camera opposite to the finger, so the track
		// appears to follow the finger.
		this.mBoundChaseCamera.setCenter(
				this.mBoundChaseCamera.getCenterX() - pDistanceX,
				this.mBoundChaseCamera.getCenterY() - pDistanceY
				);				
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) 
	{
	}

	public UtilsScreen getScreen() 
	{
		return screen;
	}

	public GUtilsGraphicsTrueType getFuenteMarcadores() 
	{
		return fuenteMarcadores;
	}

	public HUD getHud() 
	{
		return hud;
	}

	@Override
	public void onPinchZoomStarted(PinchZoomDetector pPinchZoomDetector,TouchEvent pSceneTouchEvent) 
	{
		// Must run before onPinchZoom, since getNewZoomFactor multiplies this saved value.
		this.mPinchZoomStartedCameraZoomFactor = this.mBoundChaseCamera.getZoomFactor();
	}

	@Override
	public void onPinchZoom(PinchZoomDetector pPinchZoomDetector,TouchEvent pTouchEvent, float pZoomFactor) 
	{
		ActivityGamePlaying.this.zoom(pZoomFactor);		
	}

	@Override
	public void onPinchZoomFinished(PinchZoomDetector pPinchZoomDetector,TouchEvent pTouchEvent, float pZoomFactor) 
	{
		// Applies the final factor too, so the zoom matches the last finger position when the
		// pinch ends.
		ActivityGamePlaying.this.zoom(pZoomFactor);		
	}

	public GraphicsAceleration getAceleracion() 
	{
		return acelerador;
	}

	/**
	 * Returns the player car, the one the camera chases; it is null until onCreateScene has built
	 * it.
	 */
	public GraphicsCar getCar() 
	{
		return coche_1;
	}

	public ResourceObjetosPista getObjetosPista() 
	{
		return objetosPista;
	}

	/**
	 * Valid only after creaBuildableTextures has counted the track objects; before that it is 0.
	 */
	public int getNumObjetos() 
	{
		return numObjetos;
	}
	
	public ResourceMarcadores getMarcadores() 
	{
		return marcador;
	}

	public UtilHelps getHelps() 
	{
		return helps;
	}	
	
	public GraphicSemaforo getSemaforo() 
	{
		return semaforo;
	}	
}
