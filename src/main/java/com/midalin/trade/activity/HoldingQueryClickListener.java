/*
 * Routes the back and refresh buttons of V3HoldingQueryActivity: back closes the screen, refresh
 * asks the activity to run its holding query again, and other view IDs are ignored.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

/**
 * 持仓
 * <p>
 * 按钮点击监听器
 */
class HoldingQueryClickListener implements View.OnClickListener {
    /**
     * 所属页面
     */
    final V3HoldingQueryActivity activity;

    HoldingQueryClickListener(V3HoldingQueryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.refresh_btn) {
            activity.requestHoldingQuery();
        }
    }
}
