/*
 * Caches the ten text views of one deal-report row so an adapter that reads this object back from
 * the row's tag can refill date, goods, order number, prices, quantity, amount and time without
 * new view lookups. Unlike the other holders it keeps no adapter reference.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Text views of one deal-report row, kept as the row's tag.
 */
class TurnoverViewHolder {
	TextView dateText;
	TextView goodsText;
	TextView orderNoText;
	TextView codeText;
	TextView directionText;
	TextView tradeTypeText;
	TextView dealPriceText;
	TextView dealQuantityText;
	TextView amountText;
	TextView timeText;

	TurnoverViewHolder(TextView dateText, TextView goodsText, TextView orderNoText, TextView codeText, TextView directionText, TextView tradeTypeText, TextView dealPriceText, TextView dealQuantityText, TextView amountText, TextView timeText) {
		this.dateText = dateText;
		this.goodsText = goodsText;
		this.orderNoText = orderNoText;
		this.codeText = codeText;
		this.directionText = directionText;
		this.tradeTypeText = tradeTypeText;
		this.dealPriceText = dealPriceText;
		this.dealQuantityText = dealQuantityText;
		this.amountText = amountText;
		this.timeText = timeText;
	}
}
