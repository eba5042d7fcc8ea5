/*
 * Shared gate whose checkValidity returns true at most once per delay milliseconds; a Timer thread
 * reopens it after each success.
 */
package com.evvimex.shootdown.helicopter.times;

import java.util.Timer;
import java.util.TimerTask;

/** Cooldown that allows an action at most once per delay
 */
public class CoolDown {

	private static CoolDown instance = null;
	public long delay = 300;
	private Timer timer = new Timer();
	private volatile boolean valid = true;

	private CoolDown() {
	}

	public static CoolDown getSharedInstance() {
		if (instance == null) {
			instance = new CoolDown();
		}
		return instance;
	}

	/**
	 * With delay 300, calls at 0 ms and 100 ms return true and then false; a call after the timer
	 * fires near 300 ms returns true again.
	 */
	public boolean checkValidity() {
		boolean result = false;
		if (valid) {
			valid = false;
			timer.schedule(new Task(), delay);
			result = true;
		}
		return result;
	}

	class Task extends TimerTask {
		@Override
		public void run() {
			valid = true;
		}
	}

}
