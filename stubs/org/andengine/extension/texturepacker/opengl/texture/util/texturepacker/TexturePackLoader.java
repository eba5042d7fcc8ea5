// Stand-in for AndEngine (GLES2): loads a texture pack XML from the assets, written from this game's calls; draws nothing.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.StreamUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		this.mTextureManager = pTextureManager;
		this.mAssetBasePath = pAssetBasePath;
	}

	/** The XML is read from assetBasePath + pAssetPath; its image is looked up in the same folder. */
	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws TexturePackParseException {
		InputStream in = null;
		try {
			in = pAssetManager.open(this.mAssetBasePath + pAssetPath);
			final XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			final TexturePackParser parser = new TexturePackParser(pAssetManager, this.mAssetBasePath, this.mTextureManager);
			reader.setContentHandler(parser);
			reader.parse(new InputSource(in));
			return parser.getTexturePack();
		} catch (final IOException | SAXException | ParserConfigurationException e) {
			throw new TexturePackParseException("Cannot load texture pack " + this.mAssetBasePath + pAssetPath, e);
		} finally {
			StreamUtils.close(in);
		}
	}
}
