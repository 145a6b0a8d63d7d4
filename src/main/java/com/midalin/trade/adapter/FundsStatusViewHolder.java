/*
 * Caches a fund-status row's single text view so recycled rows skip findViewById.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class FundsStatusViewHolder {
	TextView amountText;

	public FundsStatusViewHolder(TextView amountText) {
		this.amountText = amountText;
	}
	
}
