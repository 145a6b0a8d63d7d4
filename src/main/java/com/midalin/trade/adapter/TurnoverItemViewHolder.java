/*
 * Keeps the ten text views of one deal row and its TurnoverListAdapter in one object stored as the
 * row's tag. Rebinding a recycled row then only sets text on these fields instead of looking each
 * view up again.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one deal row, kept as the row's tag.
 */
class TurnoverItemViewHolder {
	/**
	 * Adapter that built the row, set once in the constructor and never replaced.
	 */
	final TurnoverListAdapter adapter;
	TextView turnoverIdText;
	TextView firmIdText;
	TextView goodsText;
	TextView directionText;
	TextView priceText;
	TextView profitText;
	TextView timeText;
	TextView entrustTypeText;
	TextView transactionTypeText;
	TextView amountText;

	TurnoverItemViewHolder(TurnoverListAdapter adapter, TextView turnoverIdText, TextView firmIdText, TextView goodsText, TextView directionText, TextView priceText, TextView profitText, TextView timeText, TextView entrustTypeText, TextView transactionTypeText, TextView amountText) {
		this.adapter = adapter;
		this.turnoverIdText = turnoverIdText;
		this.firmIdText = firmIdText;
		this.goodsText = goodsText;
		this.directionText = directionText;
		this.priceText = priceText;
		this.profitText = profitText;
		this.timeText = timeText;
		this.entrustTypeText = entrustTypeText;
		this.transactionTypeText = transactionTypeText;
		this.amountText = amountText;
	}
}
