// Stand-in for AndEngine (GLES2): a tiled sprite that steps through frames as it is updated, written from this game's calls; draws nothing.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	/** Repeats still to play after the current pass; LOOP_CONTINUOUS for ever. */
	private int mLoopsLeft;
	private int mFrameIndex;
	private float mFrameSecondsElapsed;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Durations in ms per frame; loop count -1 repeats forever, 0 plays the frames once, n plays them n + 1 times. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopsLeft = pLoopCount;
		this.mFrameIndex = 0;
		this.mFrameSecondsElapsed = 0;
		this.mAnimationRunning = true;
		this.setCurrentTileIndex(pFrames[0]);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mFrameSecondsElapsed += pSecondsElapsed;
		while (this.mFrameSecondsElapsed >= this.mFrameDurations[this.mFrameIndex] / 1000f) {
			this.mFrameSecondsElapsed -= this.mFrameDurations[this.mFrameIndex] / 1000f;
			if (this.mFrameIndex + 1 < this.mFrames.length) {
				this.mFrameIndex++;
			} else if (this.mLoopsLeft != 0) {
				if (this.mLoopsLeft != LOOP_CONTINUOUS) {
					this.mLoopsLeft--;
				}
				this.mFrameIndex = 0;
			} else {
				this.mAnimationRunning = false;
				return;
			}
			this.setCurrentTileIndex(this.mFrames[this.mFrameIndex]);
		}
	}
}
