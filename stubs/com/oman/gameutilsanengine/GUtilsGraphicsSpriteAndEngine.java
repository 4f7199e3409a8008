package com.oman.gameutilsanengine;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/** Small working replacement of the utility library's sprite: a sprite of a texture region at 0,0. */
public class GUtilsGraphicsSpriteAndEngine extends Sprite {
	public GUtilsGraphicsSpriteAndEngine(final BaseGameActivity pActivity, final TextureRegion pTextureRegion) {
		super(0, 0, pTextureRegion, pActivity.getVertexBufferObjectManager());
	}

	public GUtilsGraphicsSpriteAndEngine(final BaseGameActivity pActivity, final TextureRegion pTextureRegion, final int pZIndex) {
		this(pActivity, pTextureRegion);
		this.setZIndex(pZIndex);
	}

	public float getMediumWidth() {
		return this.getWidth() / 2;
	}

	public float getMediumHeight() {
		return this.getHeight() / 2;
	}
}
