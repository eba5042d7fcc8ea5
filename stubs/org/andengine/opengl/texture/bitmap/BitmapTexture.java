// Stand-in for AndEngine (GLES2): a texture read from an image stream, written from this game's calls; draws nothing.
package org.andengine.opengl.texture.bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.StreamUtils;
import org.andengine.util.adt.io.in.IInputStreamOpener;

public class BitmapTexture implements ITexture {
	private final TextureManager mTextureManager;
	private final IInputStreamOpener mInputStreamOpener;
	private final int mWidth;
	private final int mHeight;

	public BitmapTexture(final TextureManager pTextureManager, final IInputStreamOpener pInputStreamOpener, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mInputStreamOpener = pInputStreamOpener;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	/** The image is only opened, to check that it exists; its pixels are not read. */
	@Override
	public void load() {
		InputStream in = null;
		try {
			in = this.mInputStreamOpener.open();
		} catch (final IOException e) {
			throw new UncheckedIOException("Texture image cannot be opened", e);
		} finally {
			StreamUtils.close(in);
		}
		this.mTextureManager.loadTexture(this);
	}
}
