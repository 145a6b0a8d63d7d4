/*
 * Restyles the activity's period and kpi buttons when the sliding drawer opens: the kpi button
 * gets the pressed-style drawable and the period button a plain one. Both buttons are read from
 * the activity's fields when the callback runs, so they must already be set when the drawer first
 * opens.
 */
package com.midalin.mobilev3.activity;

import android.widget.SlidingDrawer;

class HorizontalDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final V3QuotationDetailHorizontalActivity activity;

    HorizontalDrawerOpenListener(V3QuotationDetailHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened() {
        // Together with HorizontalDrawerCloseListener, keeps the two button backgrounds matched to the
        // drawer state. Opening marks the kpi side.
        activity.periodButton.setBackgroundDrawable(activity.getResources().getDrawable(com.midalin.mobile.DrawableIds.v3_period_left));
        activity.kpiButton.setBackgroundDrawable(activity.getResources().getDrawable(com.midalin.mobile.DrawableIds.v3_drawer_right_btn_down));
    }
}
