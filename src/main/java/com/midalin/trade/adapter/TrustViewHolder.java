/*
 * Holds the seven text views of one order row and the TrustListAdapter that built it, so a
 * recycled row can be refilled by setting text on these references without searching its view tree
 * again.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one order row, kept as the row's tag.
 */
class TrustViewHolder {
	/**
	 * Back reference to the creating adapter, fixed in the constructor.
	 */
	final TrustListAdapter adapter;
	TextView entrustIdText;
	TextView otherIdText;
	TextView goodsText;
	TextView directionText;
	TextView trustTypeText;
	TextView statusText;
	TextView amountText;

	TrustViewHolder(TrustListAdapter adapter, TextView entrustIdText, TextView otherIdText, TextView goodsText, TextView directionText, TextView trustTypeText, TextView statusText, TextView amountText) {
		this.adapter = adapter;
		this.entrustIdText = entrustIdText;
		this.otherIdText = otherIdText;
		this.goodsText = goodsText;
		this.directionText = directionText;
		this.trustTypeText = trustTypeText;
		this.statusText = statusText;
		this.amountText = amountText;
	}
}
