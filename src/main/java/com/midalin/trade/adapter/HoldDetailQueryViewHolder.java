/*
 * Caches nine text views of one hold report row so a recycled row can be refilled without lookups;
 * the constructor assigns them all in parameter order and, like FundsFlowViewHolder, keeps no
 * adapter reference.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one hold-report row, kept as the row's tag.
 */
class HoldDetailQueryViewHolder {
	TextView dateText;
	TextView goodsText;
	TextView codeText;
	TextView directionText;
	TextView changeTypeText;
	TextView changeTimeText;
	TextView dealPriceText;
	TextView spreadText;
	TextView profitText;

	HoldDetailQueryViewHolder(TextView dateText, TextView goodsText, TextView codeText, TextView directionText, TextView changeTypeText, TextView changeTimeText, TextView dealPriceText, TextView spreadText, TextView profitText) {
		this.dateText = dateText;
		this.goodsText = goodsText;
		this.codeText = codeText;
		this.directionText = directionText;
		this.changeTypeText = changeTypeText;
		this.changeTimeText = changeTimeText;
		this.dealPriceText = dealPriceText;
		this.spreadText = spreadText;
		this.profitText = profitText;
	}
}
