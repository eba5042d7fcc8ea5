// Stand-in for AndEngine (GLES2): a font of a given size on a texture, written from this game's calls; draws nothing.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	static final float LINE_HEIGHT_PER_SIZE = 1.2f;

	private final ITexture mTexture;
	private final float mSize;

	public Font(final ITexture pTexture, final float pSize) {
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	@Override
	public float getLineHeight() {
		return this.mSize * LINE_HEIGHT_PER_SIZE;
	}

	@Override
	public void load() {
		this.mTexture.load();
	}
}
