// Stand-in for AndEngine (GLES2): turns touches into scroll start, scroll and scroll end, written from this game's calls; draws nothing.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	private static final float TRIGGER_SCROLL_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mScrolling;
	private int mPointerID;
	private float mLastX;
	private float mLastY;

	protected ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	/** Down remembers the point; a move farther than the trigger starts the scroll, later moves report the distance since the last report; up ends it. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!this.mEnabled) {
			return false;
		}
		final float distanceX = pTouchEvent.getX() - this.mLastX;
		final float distanceY = pTouchEvent.getY() - this.mLastY;
		switch (pTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			this.mPointerID = pTouchEvent.getPointerID();
			this.mScrolling = false;
			break;
		case TouchEvent.ACTION_MOVE:
			if (this.mScrolling) {
				this.mScrollDetectorListener.onScroll(this, this.mPointerID, distanceX, distanceY);
			} else if (Math.hypot(distanceX, distanceY) > TRIGGER_SCROLL_DISTANCE) {
				this.mScrolling = true;
				this.mScrollDetectorListener.onScrollStarted(this, this.mPointerID, distanceX, distanceY);
			} else {
				return true;
			}
			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			if (this.mScrolling) {
				this.mScrolling = false;
				this.mScrollDetectorListener.onScrollFinished(this, this.mPointerID, distanceX, distanceY);
			}
			break;
		default:
			return false;
		}
		this.mLastX = pTouchEvent.getX();
		this.mLastY = pTouchEvent.getY();
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
