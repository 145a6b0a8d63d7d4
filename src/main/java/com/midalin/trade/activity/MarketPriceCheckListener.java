/*
 * Mirrors a check box into V3MarketPriceBuyBackActivity.confirmBeforeOrder, so the second
 * confirmation before ordering is on when the box is checked and off when it is not.
 */
package com.midalin.trade.activity;

import android.widget.CompoundButton;

/**
 * 即时行情回购
 * <p>
 * 是否要二次确认监听器
 */
class MarketPriceCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 所属页面
     */
    final V3MarketPriceBuyBackActivity activity;

    MarketPriceCheckListener(V3MarketPriceBuyBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag simply takes the latest isChecked value and is set again on every change.
        if (isChecked) {
            activity.confirmBeforeOrder = true;
        } else {
            activity.confirmBeforeOrder = false;
        }
    }
}
