/*
 * Finishes V3NowStatusActivity when the clicked view has the back button id; clicks on any other
 * view are ignored here.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

class V3NowStatusActivityClickListener implements View.OnClickListener {
    final V3NowStatusActivity activity;

    V3NowStatusActivityClickListener(V3NowStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        }
    }
}
