/*
 * Caches the seven text views of one funds flow row; the constructor sets them in parameter order,
 * and unlike most holders here it keeps no adapter reference.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one funds-flow row, kept as the row's tag.
 */
class FundsFlowViewHolder {
	TextView dateText;
	TextView changeTypeText;
	TextView wdAmountText;
	TextView balanceText;
	TextView netPlText;
	TextView capitalText;
	TextView confirmText;

	FundsFlowViewHolder(TextView dateText, TextView changeTypeText, TextView wdAmountText, TextView balanceText, TextView netPlText, TextView capitalText, TextView confirmText) {
		this.dateText = dateText;
		this.changeTypeText = changeTypeText;
		this.wdAmountText = wdAmountText;
		this.balanceText = balanceText;
		this.netPlText = netPlText;
		this.capitalText = capitalText;
		this.confirmText = confirmText;
	}
}
