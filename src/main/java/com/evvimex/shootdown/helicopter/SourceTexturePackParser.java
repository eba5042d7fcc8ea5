package com.evvimex.shootdown.helicopter;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackParser;
import org.andengine.opengl.texture.TextureManager;

/**
 * Reads a texture pack whose image lies beside its XML in the app folder on external storage,
 * the folder that TexturePackLoaderFromSource.load reads the XML from.
 */
public class SourceTexturePackParser extends TexturePackParser {
	private final String pathSource;

	public SourceTexturePackParser(TextureManager pTextureManager, String pathSource) {
		super(null, pathSource, pTextureManager);
		this.pathSource = pathSource;
	}

	@Override
	protected InputStream onGetInputStream(String pFilename) throws IOException {
		return new FileInputStream(TexturePackLoaderFromSource.getSourceFile(this.pathSource, pFilename));
	}
}
