/*
 * Caches an option row's text view and the adapter that created it.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class OptionViewHolder {
	final OptionAdapter adapter;
	TextView textView;

	public OptionViewHolder(OptionAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}
	
}
