/*
 * Caches a notice row's send-time and title views, together with the adapter that built it, so
 * binding skips view lookups.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class NoticeViewHolder {
	final NoticeAdapter adapter;
	TextView timeText;
	TextView titleText;
	
	public NoticeViewHolder(NoticeAdapter adapter, TextView timeText, TextView titleText) {
		this.adapter = adapter;
		this.timeText = timeText;
		this.titleText = titleText;
	}
	
}
