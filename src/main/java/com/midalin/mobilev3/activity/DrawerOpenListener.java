/*
 * When the sliding drawer opens, gives activity.periodButton and activity.kpiButton their
 * open-state backgrounds. DrawerCloseListener undoes this when the drawer closes.
 */
package com.midalin.mobilev3.activity;

import android.widget.SlidingDrawer;

import com.midalin.mobile.DrawableIds;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final V3QuotationDetailActivity activity;
	
	DrawerOpenListener(V3QuotationDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDrawerOpened() {
		// Both buttons are restyled together, so the pair always matches the open state.
		activity.periodButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_period_left));
		activity.kpiButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_drawer_right_btn_down));
	}
}
