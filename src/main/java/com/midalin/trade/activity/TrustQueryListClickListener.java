/*
 * Handles clicks on the trust query list by view id: back finishes the screen, refresh shows a
 * progress dialog before requesting the query again, and any other id is ignored.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

class TrustQueryListClickListener implements View.OnClickListener {

	private final V3TrustQueryListActivity activity;
	
	TrustQueryListClickListener(V3TrustQueryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == IdRes.back_btn) {
			activity.finish();

		} else if (id == IdRes.refresh_btn) {
			activity.showProgressDialog();
			activity.requestQuery();
		}
	}
	
}
