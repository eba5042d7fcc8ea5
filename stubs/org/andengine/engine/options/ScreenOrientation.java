// Stand-in for AndEngine (GLES2): screen orientation choices, written from this game's calls; draws nothing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
