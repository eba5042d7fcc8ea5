// Stand-in for AndEngine (GLES2): what a TimerHandler calls when its time has passed, written from this game's calls; draws nothing.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
