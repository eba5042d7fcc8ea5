// Stand-in for AndEngine (GLES2): a named, numbered region of a texture pack, written from this game's calls; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	private final int mId;
	private final String mSource;

	public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pId, final String pSource) {
		super(pTexture, pX, pY, pWidth, pHeight);
		this.mId = pId;
		this.mSource = pSource;
	}

	public int getId() {
		return this.mId;
	}

	/** The region's name (its src attribute in the pack XML). */
	public String getSource() {
		return this.mSource;
	}
}
