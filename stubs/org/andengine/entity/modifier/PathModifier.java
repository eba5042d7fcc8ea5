// Stand-in for AndEngine (GLES2): moves an entity along a path of points, time spread by segment length, written from this game's calls; draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class PathModifier extends EntityModifier {
	private final float mDuration;
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	/** When each segment ends; a zero-length segment ends when the one before it does. */
	private final float[] mSegmentEndTimes;
	private float mSecondsElapsed;
	private int mSegmentIndex;
	private boolean mPathStarted;
	private boolean mSegmentStarted;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		// With fewer than two points this stub fails with an array exception; AndEngine's
		// PathModifier throws IllegalArgumentException for a path of fewer than two waypoints.
		final int segmentCount = pPath.mPointCount - 1;
		final float[] segmentLengths = new float[segmentCount];
		float pathLength = 0;
		for (int i = 0; i < segmentCount; i++) {
			segmentLengths[i] = (float) Math.hypot(pPath.mXs[i + 1] - pPath.mXs[i], pPath.mYs[i + 1] - pPath.mYs[i]);
			pathLength += segmentLengths[i];
		}
		this.mSegmentEndTimes = new float[segmentCount];
		float lengthSoFar = 0;
		for (int i = 0; i < segmentCount; i++) {
			lengthSoFar += segmentLengths[i];
			this.mSegmentEndTimes[i] = pDuration * lengthSoFar / pathLength;
		}
		this.mSegmentEndTimes[segmentCount - 1] = pDuration;
	}

	@Override
	protected float onStep(final float pSecondsElapsed, final IEntity pItem) {
		if (!this.mPathStarted) {
			this.mPathStarted = true;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathStarted(this, pItem);
			}
		}
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		final float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		this.mSecondsElapsed = (pSecondsElapsed >= secondsLeft) ? this.mDuration : this.mSecondsElapsed + pSecondsElapsed;
		while (true) {
			final int segment = this.mSegmentIndex;
			if (!this.mSegmentStarted) {
				this.mSegmentStarted = true;
				if (this.mPathModifierListener != null) {
					this.mPathModifierListener.onPathWaypointStarted(this, pItem, segment);
				}
			}
			if (this.mSecondsElapsed < this.mSegmentEndTimes[segment]) {
				final float segmentStartTime = (segment == 0) ? 0 : this.mSegmentEndTimes[segment - 1];
				final float percentage = (this.mSecondsElapsed - segmentStartTime) / (this.mSegmentEndTimes[segment] - segmentStartTime);
				pItem.setPosition(this.mPath.mXs[segment] + (this.mPath.mXs[segment + 1] - this.mPath.mXs[segment]) * percentage, this.mPath.mYs[segment] + (this.mPath.mYs[segment + 1] - this.mPath.mYs[segment]) * percentage);
				return secondsUsed;
			}
			pItem.setPosition(this.mPath.mXs[segment + 1], this.mPath.mYs[segment + 1]);
			this.mSegmentStarted = false;
			this.mSegmentIndex++;
			if (this.mPathModifierListener != null) {
				this.mPathModifierListener.onPathWaypointFinished(this, pItem, segment);
			}
			if (this.mSegmentIndex == this.mSegmentEndTimes.length) {
				this.mFinished = true;
				if (this.mPathModifierListener != null) {
					this.mPathModifierListener.onPathFinished(this, pItem);
				}
				return secondsUsed;
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
		this.mSegmentIndex = 0;
		this.mPathStarted = false;
		this.mSegmentStarted = false;
	}

	public static class Path {
		private final float[] mXs;
		private final float[] mYs;
		private int mPointCount;

		public Path(final int pCapacity) {
			this.mXs = new float[pCapacity];
			this.mYs = new float[pCapacity];
		}

		public Path to(final float pX, final float pY) {
			this.mXs[this.mPointCount] = pX;
			this.mYs[this.mPointCount] = pY;
			this.mPointCount++;
			return this;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pItem);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pItem, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pItem, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pItem);
	}
}
