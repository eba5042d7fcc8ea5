// Stand-in for AndEngine (GLES2): the font manager fonts are made with, written from this game's calls; draws nothing.
package org.andengine.opengl.font;

public class FontManager {
}
