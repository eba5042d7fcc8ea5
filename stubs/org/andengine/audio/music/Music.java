// Stand-in for AndEngine (GLES2): a music track that keeps its state but plays nothing, written from this game's calls; draws nothing.
package org.andengine.audio.music;

public class Music {
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mPlaying;
	private boolean mReleased;

	/** A released track does not start again. */
	public void play() {
		this.mPlaying = !this.mReleased;
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.play();
	}

	/** There is no position to move; playing or paused stays as it was. */
	public void seekTo(final int pMilliseconds) {
	}

	/** Kept as given; the game uses values above 1. */
	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void release() {
		this.mPlaying = false;
		this.mReleased = true;
	}
}
