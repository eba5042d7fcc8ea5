// Stand-in for AndEngine (GLES2): SAX handler that builds a texture pack from its XML, written from this game's calls; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackParser extends DefaultHandler {
	private final AssetManager mAssetManager;
	private final String mAssetBasePath;
	private final TextureManager mTextureManager;

	private ITexture mTexture;
	private TexturePackTextureRegionLibrary mLibrary;
	private TexturePack mTexturePack;

	public TexturePackParser(final AssetManager pAssetManager, final String pAssetBasePath, final TextureManager pTextureManager) {
		this.mAssetManager = pAssetManager;
		this.mAssetBasePath = pAssetBasePath;
		this.mTextureManager = pTextureManager;
	}

	/** Null until a whole document has been parsed. */
	public TexturePack getTexturePack() {
		return this.mTexturePack;
	}

	protected InputStream onGetInputStream(final String pFilename) throws IOException {
		return this.mAssetManager.open(this.mAssetBasePath + pFilename);
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQName, final Attributes pAttributes) throws SAXException {
		// AndEngine's parser builds the texture options from the filter and wrap attributes of
		// texture; here only file, width and height are read, and filtering is always bilinear.
		if (pQName.equals("texture")) {
			final String file = getAttribute(pAttributes, "file");
			final int width = getIntAttribute(pAttributes, "width");
			final int height = getIntAttribute(pAttributes, "height");
			// The image is opened only when the texture is loaded.
			this.mTexture = new BitmapTexture(this.mTextureManager, () -> this.onGetInputStream(file), width, height, TextureOptions.BILINEAR);
			this.mLibrary = new TexturePackTextureRegionLibrary(16);
		} else if (pQName.equals("textureregion")) {
			if (this.mTexture == null) {
				throw new SAXException("<textureregion> outside <texture>");
			}
			final int id = getIntAttribute(pAttributes, "id");
			final String source = getAttribute(pAttributes, "src");
			final int x = getIntAttribute(pAttributes, "x");
			final int y = getIntAttribute(pAttributes, "y");
			final int width = getIntAttribute(pAttributes, "width");
			final int height = getIntAttribute(pAttributes, "height");
			// Regions keep only id, name and rectangle here; AndEngine's parser also reads whether
			// each region is rotated or trimmed.
			this.mLibrary.put(new TexturePackerTextureRegion(this.mTexture, x, y, width, height, id, source));
		}
	}

	@Override
	public void endDocument() throws SAXException {
		if (this.mTexture == null) {
			throw new SAXException("No <texture> element");
		}
		this.mTexturePack = new TexturePack(this.mTexture, this.mLibrary);
	}

	private static String getAttribute(final Attributes pAttributes, final String pName) throws SAXException {
		final String value = pAttributes.getValue(pName);
		if (value == null) {
			throw new SAXException("Missing attribute '" + pName + "'");
		}
		return value;
	}

	private static int getIntAttribute(final Attributes pAttributes, final String pName) throws SAXException {
		final String value = getAttribute(pAttributes, pName);
		try {
			return Integer.parseInt(value.trim());
		} catch (final NumberFormatException e) {
			throw new SAXException("Attribute '" + pName + "' is not a number: " + value, e);
		}
	}
}
