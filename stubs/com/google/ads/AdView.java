/* Stand-in (stubs/) for the banner-ad SDK class of this name: no ad service, no ads. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A plain view of the banner's size; it loads nothing and shows nothing. */
public class AdView extends View {
	private final AdSize mAdSize;

	/**
	 * The ad unit ID is ignored here, whereas the SDK's AdView keeps it to tell the ad service
	 * which ads to request.
	 */
	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension(Math.round(this.mAdSize.getWidth() * density), Math.round(this.mAdSize.getHeight() * density));
	}

	/** There is no ad service here: the request goes nowhere. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
