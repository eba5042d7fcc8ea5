/*
 * Loads a TexturePack description either from the app's assets or from an XML file in the app's
 * external storage folder, depending on the isAsset flag. load picks the route. The file route
 * builds the path with getSourceFile, opens a stream and hands it to loadFromSource.
 * loadFromSource parses the stream with SAX through a SourceTexturePackParser bound to the same
 * pathSource. Parse and missing-file errors inside load are printed and turn into a null result.
 */
package com.evvimex.shootdown.helicopter;

import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.StreamUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TexturePackLoaderFromSource extends TexturePackLoader{
	private final TextureManager 	mTextureManager;
	private AssetManager 			mAssetManager			=	null;
	/**
	 * Defaults to true, so load reads through the AssetManager unless setFromAsset(false) is
	 * called before load.
	 */
	private boolean 				isAsset					=	true;
	/**
	 * Used to locate the XML file on external storage and also given to each
	 * SourceTexturePackParser.
	 */
	private final String			pathSource;

	public TexturePackLoaderFromSource(TextureManager pTextureManager, AssetManager pAssetManager) {
		// The factory's asset base path is read once here, so a later change to it does not affect
		// this loader.
		super(pTextureManager, BitmapTextureAtlasTextureRegionFactory.getAssetBasePath());
		this.mTextureManager	=	pTextureManager;		
		this.mAssetManager		=	pAssetManager;		
		this.pathSource			=	BitmapTextureAtlasTextureRegionFactory.getAssetBasePath();
	}
	public TexturePackLoaderFromSource(TextureManager pTextureManager, AssetManager pAssetManager, String pathSource) {
		super(pTextureManager, pathSource);
		this.mTextureManager	=	pTextureManager;		
		this.mAssetManager		=	pAssetManager;	
		this.pathSource			=	pathSource;
	}
	public void setFromAsset(boolean fromAsset){
		this.isAsset			=	fromAsset;
	}
	public boolean getAsset(){
		return this.isAsset;
	}
	/**
	 * Returns null when parsing fails or the file is missing, so callers must check the result.
	 */
	public TexturePack load(String fileName){
		TexturePack	rTexturePack	=	null;
		if(this.isAsset){
			try {
				rTexturePack	=	this.loadFromAsset(this.mAssetManager, fileName);
			} catch (TexturePackParseException e) {			
				e.printStackTrace();
			}
		}else{
			File file	=	getSourceFile(this.pathSource, fileName);
			try {
				// If the file is missing, FileNotFoundException is thrown here before any stream
				// exists; otherwise loadFromSource closes the stream.
				BufferedInputStream pInputStream	=	new BufferedInputStream(new FileInputStream(file));
				rTexturePack	=	this.loadFromSource(pInputStream);
			} catch (TexturePackParseException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}						
		}
		return rTexturePack;
	}
	/**
	 * Texture packs outside the assets lie in the app folder on external storage:
	 * appFolder/pathSource/fileName, so pathSource is taken as relative to the app folder.
	 */
	static File getSourceFile(String pathSource, String fileName){
		// For example, with pathSource "gfx" and fileName "pack.xml" this resolves to <external
		// storage>/Android/data/<package name>/files/gfx/pack.xml.
		String appFolder	=	Environment.getExternalStorageDirectory() + "/Android/data/"
				+ BaseActivity.getSharedInstance().getPackageName() + "/files";
		return new File(appFolder+"/"+pathSource+"/"+fileName);
	}
	public TexturePack loadFromSource(final InputStream pInputStream) throws TexturePackParseException {
		try {
			final SAXParserFactory spf				=	SAXParserFactory.newInstance();
			final SAXParser sp						=	spf.newSAXParser();
			final XMLReader xr						=	sp.getXMLReader();
			// Do not resolve external entities; ignored where the parser lacks these features
			try {
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (SAXException e) {
			}
			// A new parser is made for each call, so no parse state is shared between loads.
			final SourceTexturePackParser texturePackerParser	=	new SourceTexturePackParser(this.mTextureManager, this.pathSource);
			xr.setContentHandler(texturePackerParser);
			xr.parse(new InputSource(new BufferedInputStream(pInputStream)));
			return texturePackerParser.getTexturePack();
		} catch (SAXException e) {
			throw new TexturePackParseException(e);
		} catch (ParserConfigurationException e) {
		} catch (IOException e) {
			throw new TexturePackParseException(e);
		} finally {
			// Closes the caller's stream on every exit path, including success, so the stream
			// cannot be reused afterwards.
			StreamUtils.close(pInputStream);
		}
		// Reached only when the SAX parser cannot be configured, so the caller gets null instead
		// of an exception.
		return null;
	}

}
