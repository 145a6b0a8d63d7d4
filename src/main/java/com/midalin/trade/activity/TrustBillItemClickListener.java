/*
 * Opens the trust-bill detail screen for a tapped row, passing the row position as the int extra
 * "index" and starting it for a result with request code 0; the row id is not used.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/** 交易委托单listview点击监听器 */
class TrustBillItemClickListener implements
		AdapterView.OnItemClickListener {
	final V3ETrustBillActivity activity;

	TrustBillItemClickListener(V3ETrustBillActivity activitys) {
		this.activity = activitys;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, V3ETrustBillDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("index", position);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 0);
	}
}
