/*
 * Holds the five text views of one history row, so HistoryAdapter can refill a recycled row
 * without calling findViewById again.
 */
package com.midalin.olaccountv3.adapter;

import android.widget.TextView;

class HistoryViewHolder {
	public HistoryViewHolder(HistoryAdapter historyAdapter, TextView name, TextView status_tw, TextView sfz_tw,
            TextView account_title, TextView account_tw) {
		this.owner=historyAdapter;
		this.nameView=name;
		this.statusView=status_tw;
		this.sfzView=sfz_tw;
		this.titleView=account_title;
		this.accountView=account_tw;
    }

	final HistoryAdapter owner;
	
	TextView nameView;
	TextView statusView;
	TextView sfzView;
	TextView titleView;
	TextView accountView;
}
