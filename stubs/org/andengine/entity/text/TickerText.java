// Stand-in for AndEngine (GLES2): a text meant to appear character by character (options kept, whole text sized), written from this game's calls; draws nothing.
package org.andengine.entity.text;

import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class TickerText extends Text {
	private final TickerTextOptions mTickerTextOptions;

	public TickerText(final float pX, final float pY, final IFont pFont, final CharSequence pText, final TickerTextOptions pTickerTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pVertexBufferObjectManager);
		this.mTickerTextOptions = pTickerTextOptions;
	}

	public static class TickerTextOptions {
		private final HorizontalAlign mHorizontalAlign;
		private final float mCharactersPerSecond;

		public TickerTextOptions(final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			this.mHorizontalAlign = pHorizontalAlign;
			this.mCharactersPerSecond = pCharactersPerSecond;
		}
	}
}
