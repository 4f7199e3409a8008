package com.oman.gameutilsanengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Small working replacement of the utility library's single-image texture: loads the image asset
 * as a texture region of its own size. A missing or unreadable image is an error.
 */
public class GUtilsAdvancedBitmapTextures {
	private final TextureRegion mTextureRegion;

	public GUtilsAdvancedBitmapTextures(final Context pContext, final int pWidth, final int pHeight, final String pAssetPath) {
		this.mTextureRegion = load(pContext, pAssetPath);
	}

	public GUtilsAdvancedBitmapTextures(final Context pContext, final int pWidth, final int pHeight, final int pRows, final int pColumns,
			final String pAssetPath) {
		this(pContext, pWidth, pHeight, pAssetPath);
	}

	static TextureRegion load(final Context pContext, final String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			if (bitmap == null) {
				throw new IllegalStateException("Not an image: " + pAssetPath);
			}
			return new TextureRegion(bitmap.getWidth(), bitmap.getHeight());
		} catch (final IOException e) {
			throw new IllegalStateException("Missing image asset: " + pAssetPath, e);
		}
	}
}
