package org.andengine.engine.options;

/** Stand-in for AndEngine's ScreenOrientation: the one orientation the game asks for. */
public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
