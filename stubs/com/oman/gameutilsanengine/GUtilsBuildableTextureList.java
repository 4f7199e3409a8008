package com.oman.gameutilsanengine;

import android.content.Context;

import java.util.HashMap;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Small working replacement of the utility library's texture list: each image asset becomes a
 * texture region of the image's own size, named by its file name without the extension
 * ("grf/menu/cuadrado.png" is "cuadrado"). No atlas is built (there is no GL here).
 */
public class GUtilsBuildableTextureList {
	private final HashMap<String, TextureRegion> mTextures = new HashMap<String, TextureRegion>();

	public void addTexture(final Context pContext, final String[] pAssetPaths, final int pAtlasWidth, final int pAtlasHeight) {
		for (final String path : pAssetPaths) {
			final String fileName = path.substring(path.lastIndexOf('/') + 1);
			this.mTextures.put(fileName.substring(0, fileName.lastIndexOf('.')), GUtilsAdvancedBitmapTextures.load(pContext, path));
		}
	}

	public TextureRegion getTexture(final String pName) {
		return this.mTextures.get(pName);
	}

	public TiledTextureRegion getTiledTexture(final String pName) {
		final TextureRegion texture = this.mTextures.get(pName);
		return texture == null ? null : new TiledTextureRegion(texture.getWidth(), texture.getHeight());
	}
}
