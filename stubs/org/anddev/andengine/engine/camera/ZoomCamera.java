/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.engine.camera;

/** A camera that can be moved and, with its bounds enabled, is kept inside them. */
public class ZoomCamera extends Camera {
	private float mBoundsMinX, mBoundsMaxX, mBoundsMinY, mBoundsMaxY;
	private boolean mBoundsEnabled;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		this.mBoundsMinX = pBoundMinX;
		this.mBoundsMaxX = pBoundMaxX;
		this.mBoundsMinY = pBoundMinY;
		this.mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void offsetCenter(final float pX, final float pY) {
		this.mMinX += pX;
		this.mMinY += pY;
		if(this.mBoundsEnabled) {
			this.mMinX = ZoomCamera.clamp(this.mMinX, this.mBoundsMinX, this.mBoundsMaxX - this.getWidth());
			this.mMinY = ZoomCamera.clamp(this.mMinY, this.mBoundsMinY, this.mBoundsMaxY - this.getHeight());
		}
	}

	/** Between the low and the high end; where the bounds are narrower than the view, centred in them. */
	private static float clamp(final float pValue, final float pLow, final float pHigh) {
		if(pHigh < pLow) {
			return (pLow + pHigh) / 2;
		}
		return Math.max(pLow, Math.min(pHigh, pValue));
	}
}
