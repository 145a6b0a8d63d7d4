/*
 * Restyles the period and kpi buttons of V3QuotationDetailHorizontalActivity when the sliding
 * drawer closes: the period button gets the pressed-style drawable and the kpi button a plain one.
 * Both buttons are read from the activity's fields when the callback runs, so they must be
 * assigned before the drawer can close.
 */
package com.midalin.mobilev3.activity;

import android.widget.SlidingDrawer;

class HorizontalDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final V3QuotationDetailHorizontalActivity activity;

    HorizontalDrawerCloseListener(V3QuotationDetailHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        // The reverse of HorizontalDrawerOpenListener. Closing marks the period side.
        activity.periodButton.setBackgroundDrawable(activity.getResources().getDrawable(com.midalin.mobile.DrawableIds.v3_drawer_left_btn_down));
        activity.kpiButton.setBackgroundDrawable(activity.getResources().getDrawable(com.midalin.mobile.DrawableIds.v3_period_right));
    }
}
