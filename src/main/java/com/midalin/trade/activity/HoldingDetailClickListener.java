/*
 * On the holding screen, back_btn finishes the activity and refresh_btn calls requestData; clicks
 * on other views have no effect.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.trade.IdRes;

class HoldingDetailClickListener implements
		OnClickListener {
	final V3HoldingDetailActivity activity;

	HoldingDetailClickListener(V3HoldingDetailActivity activitys) {
		this.activity = activitys;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.back_btn) {
			activity.finish();
		} else if (id == IdRes.refresh_btn) {
			activity.requestData();
		}
	}

}
