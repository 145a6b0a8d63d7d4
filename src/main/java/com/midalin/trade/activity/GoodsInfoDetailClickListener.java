/*
 * Click handler for the goods-info detail screen: finishes the activity when back_btn is clicked
 * and ignores every other view id.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;
import com.midalin.trade.IdRes;

/** 商品信息详情返回按钮点击监听器 */
class GoodsInfoDetailClickListener implements OnClickListener {
    final V3GoodsInfoDeatilActivity activity;

    GoodsInfoDetailClickListener(V3GoodsInfoDeatilActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        }
    }
}
