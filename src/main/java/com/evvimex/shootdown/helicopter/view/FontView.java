/*
 * Builds fonts from asset files through one lazily created shared instance. Each call gives the
 * font its own bilinear-filtered texture atlas of the size the caller passes, then loads it.
 */
package com.evvimex.shootdown.helicopter.view;

import com.evvimex.shootdown.helicopter.BaseActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontView {
	public static FontView instance;

	public static FontView sharedFontView() {
		if (instance == null) {
			instance = new FontView();
		}
		return instance;
	}

	private FontView() {
	}

	public Font createFont(BaseActivity activity, String name, int bitmapWidth,
			int bitmapHeight, int size) {
		ITexture mTexture = new BitmapTextureAtlas(activity.getTextureManager(), bitmapWidth,
				bitmapHeight, TextureOptions.BILINEAR);
		// The true turns on anti-aliasing; the colour -1 is the packed ARGB int 0xFFFFFFFF, opaque
		// white.
		Font mFont = FontFactory.createFromAsset(activity.getFontManager(),
				mTexture, activity.getAssets(), name, size, true, -1);
		// Loading here means the returned font can be used at once, with no separate load call.
		mFont.load();
		return mFont;
	}
}
