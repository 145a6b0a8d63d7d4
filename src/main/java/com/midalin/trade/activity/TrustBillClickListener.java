/*
 * On the trust-bill list screen, back_btn finishes the activity and refresh_btn calls refreshList;
 * clicks on any other view are ignored.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.trade.IdRes;

class TrustBillClickListener implements
		OnClickListener {
	final V3ETrustBillActivity activity;

	TrustBillClickListener(V3ETrustBillActivity activitys) {
		this.activity = activitys;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.back_btn) {
			activity.finish();
		} else if (id == IdRes.refresh_btn) {
			activity.refreshList();
		}
	}
}
