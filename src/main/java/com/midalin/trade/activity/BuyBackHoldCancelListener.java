/*
 * Dismisses the buy-back confirmation dialog, which it reaches through the parent listener's
 * activity, and clears that reference so the next show starts from null.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Cancel button of the market buy-back dialog. It closes the dialog and submits nothing.
 */
class BuyBackHoldCancelListener implements View.OnClickListener {
    final BuyBackHoldClickListener parentListener;

    BuyBackHoldCancelListener(BuyBackHoldClickListener buyBackHoldClickListener) {
        this.parentListener = buyBackHoldClickListener;
    }

    @Override
    public void onClick(View view) {
        // The reference is cleared only when the dialog was still showing.
        if (this.parentListener.activity.dialog != null && this.parentListener.activity.dialog.isShowing()) {
            this.parentListener.activity.dialog.dismiss();
            this.parentListener.activity.dialog = null;
        }
    }
}
