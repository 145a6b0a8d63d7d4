/*
 * Finishes V3NoticeListActivity when the clicked view has the back button id; clicks on any other
 * view are ignored here.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

class V3NoticeListActivityClickListener implements View.OnClickListener {
    final V3NoticeListActivity activity;

    V3NoticeListActivityClickListener(V3NoticeListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        }
    }
}
