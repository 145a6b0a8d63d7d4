/*
 * Dismisses the refer-price order confirmation dialog when its cancel button is pressed, leaving
 * the order unsent; the null and isShowing checks skip a dialog that is missing or already closed.
 */
package com.midalin.trade.activity;

import android.view.View;

class ReferPriceCancelListener implements View.OnClickListener {
    final BuyBackHoldClickListener parentListener;

    ReferPriceCancelListener(BuyBackHoldClickListener buyBackHoldClickListener) {
        this.parentListener = buyBackHoldClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.parentListener.activity.dialog != null && this.parentListener.activity.dialog.isShowing()) {
            this.parentListener.activity.dialog.dismiss();
        }
    }
}
