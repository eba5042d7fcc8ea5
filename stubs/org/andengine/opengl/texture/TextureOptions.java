// Stand-in for AndEngine (GLES2): texture filtering options, written from this game's calls; draws nothing.
package org.andengine.opengl.texture;

public final class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
