/*
 * Acts on a tapped holding row according to the activity's pageType. Type 0 does nothing and type
 * 1 opens the detail-more screen for that holding. Types 2 and 3 store its holding id in a static
 * field of V3BuyBackActivity and close this screen.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.midalin.core.model.http.HoldingInfo;

/** 我的持仓listview点击监听器 */
class HoldingDetailItemClickListener implements
		AdapterView.OnItemClickListener {
	final V3HoldingDetailActivity activity;

	HoldingDetailItemClickListener(V3HoldingDetailActivity activitys) {
		this.activity = activitys;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row is fetched before the switch, even for page type 0 and for types no case
		// handles.
		HoldingInfo h = (HoldingInfo) activity.adapter.getItem(position);
		switch (activity.pageType) {
		case 0:
			break;
		case 1:
			Intent intent = new Intent(activity,
					V3HoldingDetailMoreActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("h_id",h.getHoldingId());
			intent.putExtras(bundle);
			activity.startActivityForResult(intent,0);
			break;
		case 2:
			V3BuyBackActivity.selectedPositionCode = h.getHoldingId();
			activity.finish();
			break;
		case 3:
			V3BuyBackActivity.selectedHoldingId = h.getHoldingId();
			activity.finish();
			break;
		}
	}
}
