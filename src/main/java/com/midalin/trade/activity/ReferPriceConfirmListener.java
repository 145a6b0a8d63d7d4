/*
 * Handles the confirm button of the refer-price order dialog: it dismisses the dialog if it is
 * still showing, submits the stop order, and then sets the activity's static noAliveAlerted flag.
 */
package com.midalin.trade.activity;

import android.view.View;

class ReferPriceConfirmListener implements View.OnClickListener {
    final BuyBackHoldClickListener parentListener;

    ReferPriceConfirmListener(BuyBackHoldClickListener buyBackHoldClickListener) {
        this.parentListener = buyBackHoldClickListener;
    }

    @Override
    public void onClick(View view) {
        if (this.parentListener.activity.dialog != null && this.parentListener.activity.dialog.isShowing()) {
            this.parentListener.activity.dialog.dismiss();
        }
        this.parentListener.activity.submitStopOrder();
        V3BuyBackHoldActivity.noAliveAlerted = true;
    }
}
