// Stand-in for AndEngine (GLES2): a region made of numbered tiles (animation frames), written from this game's calls; draws nothing.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int pTileIndex);
}
