/*
 * Caches eight text views and one layout of a holding summary row along with its adapter; the
 * constructor assigns all of them, so the field order matches the argument order.
 */
package com.midalin.trade.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 持牌汇总一行的视图，存为行的 tag
 */
class HoldQueryViewHolder {
	final HoldQueryAdapter adapter;
	TextView memberIdText;
	TextView productText;
	TextView qtyText;
	TextView directionText;
	TextView aveHoldPriceText;
	TextView zhaiPriceText;
	TextView buybackPriceText;
	TextView profitText;
	/**
	 * The only container among the fields; it is kept like the text views, so it needs no lookup
	 * when the row is reused.
	 */
	LinearLayout buybackLayout;

	public HoldQueryViewHolder(HoldQueryAdapter adapter, TextView memberIdText, TextView productText, TextView qtyText,
			TextView directionText, TextView aveHoldPriceText, TextView zhaiPriceText, TextView buybackPriceText,
			TextView profitText, LinearLayout buybackLayout) {
		this.adapter = adapter;
		this.memberIdText = memberIdText;
		this.productText = productText;
		this.qtyText = qtyText;
		this.directionText = directionText;
		this.aveHoldPriceText = aveHoldPriceText;
		this.zhaiPriceText = zhaiPriceText;
		this.buybackPriceText = buybackPriceText;
		this.profitText = profitText;
		this.buybackLayout = buybackLayout;
	}

}
