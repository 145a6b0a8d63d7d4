/*
 * Caches the single name view of a push setting row so the row can be recycled.
 */
package com.midalin.ttaccountv3.adapter;

import android.widget.TextView;

class SettingViewHolder {

	TextView nameView;

}
