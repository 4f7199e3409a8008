package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine's HUD: a scene fixed to the camera, in camera coordinates, that gets
 * touches before the game scene.
 */
public class HUD extends Scene {
}
