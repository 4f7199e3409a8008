package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * Stand-in for AndEngine's Font: no glyph texture (there is no GL here); it measures text with
 * the JDK's font made from the same TrueType file, so widths and line height are the real ones.
 */
public class Font {
	private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

	private final java.awt.Font mFont;
	private final int mColor;

	public Font(final java.awt.Font pFont, final int pColor) {
		this.mFont = pFont;
		this.mColor = pColor;
	}

	/** Glyphs are measured when a text needs them; there is nothing to prepare. */
	public void prepareLetters(final char... pCharacters) {
	}

	public float getStringWidth(final String pText) {
		return (float) this.mFont.getStringBounds(pText, RENDER_CONTEXT).getWidth();
	}

	public float getLineHeight() {
		final LineMetrics metrics = this.mFont.getLineMetrics("A", RENDER_CONTEXT);
		return metrics.getAscent() + metrics.getDescent();
	}
}
