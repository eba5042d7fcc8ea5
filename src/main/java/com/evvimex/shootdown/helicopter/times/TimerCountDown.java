/*
 * Frame-driven countdown that passes the rounded seconds left to its listener whenever more than
 * timerInterval seconds pass, then signals the end once timerSeconds is exceeded. setTimeSeconds
 * must be called first, because a total of 0 ends at once.
 */
package com.evvimex.shootdown.helicopter.times;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * 
 * Class timer CountDown
 *
 */
public class TimerCountDown implements IUpdateHandler {

	private float timerSeconds;
	private float timerInterval;
	private float timeElapsed;
	private float lastCall;
	private boolean isRunning;
	private iCountDownListener listener;

	public TimerCountDown(float timerInterval, iCountDownListener listener) {
		this.timerInterval = timerInterval;
		this.listener = listener;
		isRunning = true;
	}

	public void setTimeSeconds(float timerSeconds) {
		this.timerSeconds = timerSeconds;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		timeElapsed += pSecondsElapsed;
		if (isRunning) {
			if (timeElapsed - lastCall > timerInterval) {
				int timeLeft = Math.round(timerSeconds - timeElapsed);
				listener.onIntervalElapsed(timeLeft, this);
				lastCall = timeElapsed;
			}

			// Past the end, a remainder that rounds to 0 still counts as an interval. With 60 s,
			// an elapsed 60.3 gives 0, but 60.6 gives -1 and calls onCountDownEnded, which repeats
			// every frame until cancel or reset.
			if (timeElapsed > timerSeconds) {
				int timeLeft = Math.round(timerSeconds - timeElapsed);
				if (timeLeft == 0) {
					listener.onIntervalElapsed(timeLeft, this);
				} else {
					listener.onCountDownEnded(this);
				}
				lastCall = timeElapsed;
			}
		}
	}

	@Override
	public void reset() {
		timeElapsed = 0f;
		lastCall = 0f;
		isRunning = true;
	}

	public void cancel() {
		timeElapsed = 0f;
		lastCall = 0f;
		isRunning = false;
	}
}
