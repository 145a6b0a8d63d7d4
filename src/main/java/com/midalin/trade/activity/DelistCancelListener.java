/*
 * Cancel button of the market-delist confirmation dialog: closes the activity's alertDialog if it
 * is showing and clears the field, so no order is sent.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DelistCancelListener implements OnClickListener {
    final DelistClickListener delistListener;

    DelistCancelListener(DelistClickListener listener) {
        delistListener = listener;
    }

    public void onClick(View v) {
        if (delistListener.activity.alertDialog != null && delistListener.activity.alertDialog.isShowing()) {
            delistListener.activity.alertDialog.dismiss();
            delistListener.activity.alertDialog = null;
        }
    }
}
