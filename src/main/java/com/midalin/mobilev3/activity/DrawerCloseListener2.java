package com.midalin.mobilev3.activity;

import android.widget.SlidingDrawer;

class DrawerCloseListener2 implements SlidingDrawer.OnDrawerCloseListener {

    final V3QuotationDetailHorizontalActivity activity;

    DrawerCloseListener2(V3QuotationDetailHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        // The reverse of DrawerOpenListener2. Closing marks the period side.
        activity.periodButton.setBackgroundDrawable(activity.getResources().getDrawable(com.midalin.mobile.DrawableIds.v3_drawer_left_btn_down));
        activity.kpiButton.setBackgroundDrawable(activity.getResources().getDrawable(com.midalin.mobile.DrawableIds.v3_period_right));
    }
}
