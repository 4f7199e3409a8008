package com.oman.gameutilsanengine;

import android.content.Context;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.font.Font;

/** Small working replacement of the utility library's TrueType font: the font asset at a size and colour. */
public class GUtilsGraphicsTrueType {
	private final Font mFont;

	public GUtilsGraphicsTrueType(final Context pContext, final String pAssetPath, final float pSize, final int pColor) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			this.mFont = new Font(java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize), pColor);
		} catch (final IOException | FontFormatException e) {
			throw new IllegalStateException("Cannot load the font " + pAssetPath, e);
		}
	}

	public GUtilsGraphicsTrueType(final Context pContext, final String pAssetPath, final float pSize, final int pColor, final int pTextureWidth,
			final int pTextureHeight) {
		this(pContext, pAssetPath, pSize, pColor);
	}

	public Font getFont() {
		return this.mFont;
	}
}
