package com.draralia.slotdroid.constants;

/**
 * Shared game constants. Positions and speeds are in pixels, sized for an 800x480 camera.
 */
public class ConstantsGeneric {
	/* Nombre de la aplicacion */
	public static final String TITLE = "SlotDroid";

	/* Resolucion de la camara (pantalla) */
	public static final int CAMERA_WIDTH = 800;
	public static final int CAMERA_HEIGHT = 480;

	public static final int FPS = 60;

	/* Fonts */
	public static final String FONT_MENU = "grf/fonts/saucerbb.ttf";
	public static final String FONT_MARCADORES = "grf/fonts/saucerbb.ttf";
	public static final String FONT_ENTREFASES = "grf/fonts/saucerbb.ttf";
	public static final String FONT_TUTORIAL = "grf/fonts/rexlia.ttf";

	public static final float FONT_MENU_SIZE = 75f;

	public static final float FONT_MARCADORES_SIZE = 32f;
	public static final float FONT_ENTREFASES_SIZE = 52f;

	public static final float FONT_HELP_SIZE = 22f;

	/**
	 * Difficulty levels are plain ints from 1 to 3, easiest first.
	 */
	public static final int LEVEL_EASY = 1;
	public static final int LEVEL_MEDIUM = 2;
	public static final int LEVEL_HARD = 3;
	
	public static final String VARIABLE_MAX_LEVEL = "max_level";
	
	public static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String MY_AD_UNIT_ID_INTERSTITIAL =
	  "ca-app-pub-0000000000000000/1111111111";
	/**** Constantes de camara ****/
	/*Factor de zoom utilizado cuando se hace jugando */
	public static final float ZOOM_FACTOR = 1;
	/*Factor de zoom maximo al cual podemos llegar */
	public static final float MAX_ZOOM_FACTOR = 3f;
	/*Factor de zoom mínimo al cual podemos llegar */
	public static final float MIN_ZOOM_FACTOR = 0.6f;
	/*Máxima velocidad que alcanzará la cámara en el eje X, en píxeles por segundo*/
	public static final int MAX_VELOCITY_CAMERA_X = 1200;
	/*Máxima velocidad que alcanzará la cámara en el eje Y, en píxeles por segundo*/
	public static final int MAX_VELOCITY_CAMERA_Y = 1200;
	
	/**
	 * Slow camera speed, ten times lower than the normal 1200 px/s (120 vs 1200).
	 */
	public static final int MAX_VELOCITY_CAMERA_LENTA_X = 120;
	public static final int MAX_VELOCITY_CAMERA_LENTA_Y = 120;
	
	public static final String CARACTERES = "!0123456789abcdefghijklmnopqrstuvwxyz";

	public static final float ALPHA_CARDS = 0.2f;

	/**
	 * CarModifier checks only for TYPE_COCHE_JUGADOR; any other value gets the enemy behaviour.
	 */
	public static final int TYPE_COCHE_JUGADOR = 1;
	public static final int TYPE_COCHE_ENEMIGO = 2;
	public static final float SCALE_CARDS = 1;

	public static final int SEPARACION_OPC_MENU = 80;
	
	/**
	 * Side of one track cell in pixels. Pieces and objects are placed at multiples of it, e.g.
	 * cell 3 starts at 3*105 = 315.
	 */
	public static final int PIXELES_PISTA = 105;
}
