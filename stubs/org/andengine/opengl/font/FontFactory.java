// Stand-in for AndEngine (GLES2): makes fonts from font files in the assets, written from this game's calls; draws nothing.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.StreamUtils;

public final class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The font file is only opened, to check that it exists; antialiasing and color are not kept. */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		InputStream in = null;
		try {
			in = pAssetManager.open(sAssetBasePath + pAssetPath);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Font asset not found: " + sAssetBasePath + pAssetPath, e);
		} finally {
			StreamUtils.close(in);
		}
		return new Font(pTexture, pSize);
	}
}
