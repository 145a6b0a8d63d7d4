/*
 * Holds one list row's icon and text views so recycled rows skip lookups.
 */
package com.midalin;

import android.widget.ImageView;
import android.widget.TextView;

class DiscoveryItemHolder {
	ImageView icon;
	TextView content;

	public DiscoveryItemHolder(ImageView icon, TextView content) {
		this.icon = icon;
		this.content = content;
	}
}
