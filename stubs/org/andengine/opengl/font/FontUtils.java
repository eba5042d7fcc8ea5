// Stand-in for AndEngine (GLES2): text measuring with a fixed glyph width, written from this game's calls; draws nothing.
package org.andengine.opengl.font;

public final class FontUtils {
	private FontUtils() {
	}

	/** Every character is 0.6 of the font size wide; the size is taken from the line height. */
	public static float measureText(final IFont pFont, final CharSequence pText) {
		final float size = pFont.getLineHeight() / Font.LINE_HEIGHT_PER_SIZE;
		return pText.length() * size * 0.6f;
	}
}
