/*
 * Opens the trust query detail screen when a list row is tapped, passing only the zero-based row
 * position as the int extra "index". Tapping the third row sends 2, so the detail screen must find
 * its row from that index alone.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class TrustQueryListItemClickListener implements AdapterView.OnItemClickListener {
	private final V3TrustQueryListActivity activity;
	
	TrustQueryListItemClickListener(V3TrustQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转到详情界面
		Intent newIntent = new Intent(activity, V3TrustQueryDetailActivity.class);
		Bundle extras = new Bundle();
		extras.putInt("index", position);
		newIntent.putExtras(extras);
		activity.startActivity(newIntent);
	}
	
}
