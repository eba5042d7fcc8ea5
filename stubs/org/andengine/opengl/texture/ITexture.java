// Stand-in for AndEngine (GLES2): a texture of a given size, written from this game's calls; draws nothing.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();
}
