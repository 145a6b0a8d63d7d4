/*
 * Caches a string row's text view plus a reference to the adapter that created it.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class StringArrayViewHolder {
	final StringArrayAdapter adapter;
	TextView textView;

	public StringArrayViewHolder(StringArrayAdapter adapter, TextView textView) {
		this.adapter = adapter;
		this.textView = textView;
	}
	
}
