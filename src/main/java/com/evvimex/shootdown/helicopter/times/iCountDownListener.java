/*
 * Callbacks from TimerCountDown: periodic seconds-remaining reports and the countdown's end.
 */
package com.evvimex.shootdown.helicopter.times;

/**
 * 
 * Class timer listener handler
 *
 */
public interface iCountDownListener {

	public void onCountDownEnded(TimerCountDown timer);
	
	public void onIntervalElapsed(int timeRemaining, TimerCountDown timer);
}
