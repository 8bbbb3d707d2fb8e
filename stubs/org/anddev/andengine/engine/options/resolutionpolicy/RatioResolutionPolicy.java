/* Stand-in (stubs/) for the engine class of this name: written from the game's own calls, no renderer. */
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

/** Sizes the surface as large as the space allows while keeping the given aspect ratio. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/** Returns the width and height for the given measure specs. */
	public int[] onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		// Accepts any measure mode, unlike AndEngine, which throws unless both specs are EXACTLY.
		final int width = MeasureSpec.getSize(pWidthMeasureSpec);
		final int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if(width < height * this.mRatio) {
			return new int[] {width, Math.round(width / this.mRatio)};
		}
		return new int[] {Math.round(height * this.mRatio), height};
	}
}
