// Stand-in for AndEngine (GLES2): a font that text is measured with, written from this game's calls; draws nothing.
package org.andengine.opengl.font;

public interface IFont {
	float getLineHeight();

	void load();
}
