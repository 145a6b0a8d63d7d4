/*
 * When the sliding drawer closes, swaps the backgrounds of activity.periodButton and
 * activity.kpiButton. DrawerOpenListener sets the opposite pair when the drawer opens.
 */
package com.midalin.mobilev3.activity;

import android.widget.SlidingDrawer;

import com.midalin.mobile.DrawableIds;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final V3QuotationDetailActivity activity;
	DrawerCloseListener(V3QuotationDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDrawerClosed() {
		// Both buttons are restyled together, so the pair always matches the closed state.
		activity.periodButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_drawer_left_btn_down));
		activity.kpiButton.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.v3_period_right));
	}
}
