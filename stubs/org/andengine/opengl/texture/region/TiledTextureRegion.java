package org.andengine.opengl.texture.region;

/** Stand-in for AndEngine's TiledTextureRegion: a texture region of one tile. */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final float pWidth, final float pHeight) {
		super(pWidth, pHeight);
	}
}
