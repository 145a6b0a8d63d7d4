/*
 * Confirms the buy-back dialog. It closes the dialog reached through the parent listener, calls
 * submitBuyBack on the activity, and then sets a static flag on V3BuyBackHoldActivity.
 */
package com.midalin.trade.activity;

import android.view.View;

/**
 * Confirm button of the market buy-back dialog.
 */
class BuyBackHoldConfirmListener implements View.OnClickListener {
    final BuyBackHoldClickListener parentListener;

    BuyBackHoldConfirmListener(BuyBackHoldClickListener buyBackHoldClickListener) {
        this.parentListener = buyBackHoldClickListener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses only a dialog that is still showing, and clears the reference before
        // submitting.
        if (this.parentListener.activity.dialog != null && this.parentListener.activity.dialog.isShowing()) {
            this.parentListener.activity.dialog.dismiss();
            this.parentListener.activity.dialog = null;
        }
        // Runs whether or not the dialog was still showing.
        this.parentListener.activity.submitBuyBack();
        // Set on the class rather than on the instance, so the new value applies to every
        // V3BuyBackHoldActivity.
        V3BuyBackHoldActivity.noAliveAlerted = true;
    }
}
