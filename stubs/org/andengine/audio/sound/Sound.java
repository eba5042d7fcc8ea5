// Stand-in for AndEngine (GLES2): a sound effect that keeps its settings but plays nothing, written from this game's calls; draws nothing.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private boolean mReleased;

	public void play() {
	}

	public void pause() {
	}

	/** Kept as given; the game uses values above 1. */
	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void release() {
		this.mReleased = true;
	}
}
