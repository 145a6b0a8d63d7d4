/*
 * Holds the title view of a server group header row, so recycled rows skip the lookup.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class ServerGroupHolder{

	TextView nameView;

	final ServerLineAdapter adapter;

	public ServerGroupHolder(ServerLineAdapter adapter, TextView title) {
		this.adapter = adapter;
		this.nameView = title;
	}
}
