/*
 * Finishes V3NoticeDetailNewActivity when the clicked view has the back button id; clicks on any
 * other view reaching this listener do nothing.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

class V3NoticeDetailNewActivityClickListener implements View.OnClickListener {
    final V3NoticeDetailNewActivity activity;

    V3NoticeDetailNewActivityClickListener(V3NoticeDetailNewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        }
    }
}
