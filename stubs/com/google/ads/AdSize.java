/* Stand-in (stubs/) for the banner-ad SDK class of this name: no ad service, no ads. */
package com.google.ads;

/** A banner's size in density-independent pixels. */
public class AdSize {
	/**
	 * Only BANNER is defined here; the SDK's AdSize also offers further sizes, such as IAB_MRECT.
	 */
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
