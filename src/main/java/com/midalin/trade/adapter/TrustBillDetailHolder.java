/*
 * Bundles the owning TrustBillDetailAdapter with eight text views of one limit order row,
 * including stop loss and stop profit; the constructor assigns each in parameter order.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one limit-order row, kept as the row's tag.
 */
class TrustBillDetailHolder {
	/**
	 * Stored but not read in this class.
	 */
	final TrustBillDetailAdapter adapter;
	TextView trustNoView;
	TextView otherIdView;
	TextView productsView;
	TextView directionView;
	TextView amountView;
	TextView priceView;
	TextView stopLossView;
	TextView stopProfitView;

	TrustBillDetailHolder(TrustBillDetailAdapter adapter, TextView trustNoView, TextView otherIdView, TextView productsView, TextView directionView, TextView amountView, TextView priceView, TextView stopLossView, TextView stopProfitView) {
		this.adapter = adapter;
		this.trustNoView = trustNoView;
		this.otherIdView = otherIdView;
		this.productsView = productsView;
		this.directionView = directionView;
		this.amountView = amountView;
		this.priceView = priceView;
		this.stopLossView = stopLossView;
		this.stopProfitView = stopProfitView;
	}
}
