// Stand-in for AndEngine (GLES2): render settings (kept, no effect), written from this game's calls; draws nothing.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean mDithering;

	public RenderOptions setDithering(final boolean pDithering) {
		this.mDithering = pDithering;
		return this;
	}
}
