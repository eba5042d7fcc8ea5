// Stand-in for AndEngine (GLES2): horizontal text alignment, written from this game's calls; draws nothing.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
