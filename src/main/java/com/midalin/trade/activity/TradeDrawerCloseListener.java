/*
 * Hides the drawer once its close animation ends. TradeMenuClickListener makes it visible again
 * before animateOpen, so the two calls must stay paired.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.SlidingDrawer;

/**
 * 菜单抽屉关上后隐藏，菜单按钮再次打开它
 */
class TradeDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final V3TradeActivity activity;

    TradeDrawerCloseListener(V3TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed() {
        activity.drawer.setVisibility(View.GONE);
    }
}
