/*
 * Bundles the owning HoldAdapter with eight text views of one holding picker row, each assigned
 * once by the constructor in parameter order; the fields are package-private and not final, so
 * code in this package may replace them.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one lot row of the holding picker, kept as the row's tag.
 */
class HoldHolder {
	final HoldAdapter adapter;
	TextView holdNoView;
	TextView productsView;
	TextView directionView;
	TextView quantityView;
	TextView holdPriceView;
	TextView profitView;
	TextView orderTimeView;
	TextView otherIdView;

	HoldHolder(HoldAdapter adapter, TextView holdNoView, TextView productsView, TextView directionView, TextView quantityView, TextView holdPriceView, TextView profitView, TextView orderTimeView, TextView otherIdView) {
		this.adapter = adapter;
		this.holdNoView = holdNoView;
		this.productsView = productsView;
		this.directionView = directionView;
		this.quantityView = quantityView;
		this.holdPriceView = holdPriceView;
		this.profitView = profitView;
		this.orderTimeView = orderTimeView;
		this.otherIdView = otherIdView;
	}
}
