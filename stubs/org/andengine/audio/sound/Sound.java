// Stand-in for AndEngine (GLES2): a sound effect that keeps its settings but plays nothing, written from this game's calls; draws nothing.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mReleased;

	public void play() {
	}

	public void stop() {
	}

	public void pause() {
	}

	public void resume() {
	}

	/** Kept as given; the game uses values above 1. */
	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void release() {
		this.mReleased = true;
	}

	public boolean isReleased() {
		return this.mReleased;
	}
}
