/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** On each MOVE after a DOWN, tells its listener how far the touch moved since the last event. */
public class ScrollDetector {
	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mEnabled = true;
	private boolean mTracking;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	public void setEnabled(final boolean pEnabled) {
		this.mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if(!this.mEnabled) {
			return false;
		}
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		switch(pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.mTracking = true;
				break;
			case TouchEvent.ACTION_MOVE:
				if(!this.mTracking) {
					return false;
				}
				this.mScrollDetectorListener.onScroll(this, pTouchEvent, x - this.mLastX, y - this.mLastY);
				break;
			default:
				this.mTracking = false;
				break;
		}
		this.mLastX = x;
		this.mLastY = y;
		return true;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}
}
