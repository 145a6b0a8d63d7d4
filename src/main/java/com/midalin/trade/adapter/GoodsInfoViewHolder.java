/*
 * Caches a goods row's name view, together with a reference to the adapter that created it.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class GoodsInfoViewHolder {
	final GoodsInfoAdapter adapter;
	public TextView nameText;
	
	public GoodsInfoViewHolder(GoodsInfoAdapter adapter, TextView nameText) {
		this.adapter = adapter;
		this.nameText = nameText;
	}
	
}
