// Stand-in for AndEngine (GLES2): something run once per frame, written from this game's calls; draws nothing.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
