// Stand-in for AndEngine (GLES2): maps elapsed time to a fraction of a change, written from this game's calls; draws nothing.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
