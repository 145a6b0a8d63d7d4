/*
 * Handles clicks on the goods-info screen; only the view with id back_btn does anything, closing
 * the activity, and any other id is ignored.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.trade.IdRes;

/** 返回按钮点击监听器 */
class GoodsInfoClickListener implements OnClickListener {
    final V3GoodsInfoActivity activity;

    GoodsInfoClickListener(V3GoodsInfoActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        }
    }

}
