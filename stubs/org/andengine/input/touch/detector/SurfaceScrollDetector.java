// Stand-in for AndEngine (GLES2): a scroll detector over the whole surface, written from this game's calls; draws nothing.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
