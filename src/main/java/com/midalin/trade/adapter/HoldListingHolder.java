/*
 * Bundles the owning HoldListingAdapter with six text views of one held listing row; the
 * constructor assigns each in parameter order, and nothing else in this class sets them.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one held-listing row of the goods picker, kept as the row's tag.
 */
class HoldListingHolder {
	final HoldListingAdapter adapter;
	TextView goodsNameView;
	TextView productView;
	TextView directionView;
	TextView brandView;
	TextView buyBackView;
	TextView lastDateView;

	HoldListingHolder(HoldListingAdapter adapter, TextView goodsNameView, TextView productView, TextView directionView, TextView brandView, TextView buyBackView, TextView lastDateView) {
		this.adapter = adapter;
		this.goodsNameView = goodsNameView;
		this.productView = productView;
		this.directionView = directionView;
		this.brandView = brandView;
		this.buyBackView = buyBackView;
		this.lastDateView = lastDateView;
	}
}
