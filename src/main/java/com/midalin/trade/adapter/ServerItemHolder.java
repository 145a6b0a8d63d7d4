/*
 * Keeps the name, speed and selection-icon views of one server line row, set once at inflation and
 * reused when the row is recycled.
 */
package com.midalin.trade.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ServerItemHolder{

	TextView nameView;


	TextView valueView;


	ImageView iconView;

    final ServerLineAdapter adapter;

	public ServerItemHolder(ServerLineAdapter adapter, TextView text1, TextView text2, ImageView img) {
        this.adapter = adapter;
        this.nameView = text1;
		this.valueView = text2;
		this.iconView = img;
	}
}
