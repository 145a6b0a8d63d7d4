/*
 * Bundles the owning HoldDetailAdapter with eight text views of one lot row, from lot number
 * through order time; the constructor assigns each in parameter order, so none starts null unless
 * null is passed in.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Holds the text views of one lot row, stored as the row's tag.
 */
class HoldDetailViewHolder {
	/**
	 * Stored but never read in this class.
	 */
	final HoldDetailAdapter adapter;
	TextView holdNoText;
	TextView productText;
	TextView listingPartyText;
	TextView directionText;
	TextView qtyText;
	TextView holdPriceText;
	TextView profitText;
	TextView orderTimeText;

	HoldDetailViewHolder(HoldDetailAdapter adapter, TextView holdNoText, TextView productText, TextView listingPartyText, TextView directionText, TextView qtyText, TextView holdPriceText, TextView profitText, TextView orderTimeText) {
		this.adapter = adapter;
		this.holdNoText = holdNoText;
		this.productText = productText;
		this.listingPartyText = listingPartyText;
		this.directionText = directionText;
		this.qtyText = qtyText;
		this.holdPriceText = holdPriceText;
		this.profitText = profitText;
		this.orderTimeText = orderTimeText;
	}
}
