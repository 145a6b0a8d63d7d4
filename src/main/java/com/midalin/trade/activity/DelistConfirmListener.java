/*
 * Confirm button of the market-delist confirmation dialog: closes and clears activity.alertDialog
 * if it is showing, then calls submitDelistOrder, which runs whether or not the dialog was still
 * open.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class DelistConfirmListener implements OnClickListener {
    final DelistClickListener delistListener;

    DelistConfirmListener(DelistClickListener listener) {
        delistListener = listener;
    }

    public void onClick(View v) {
        if (delistListener.activity.alertDialog != null && delistListener.activity.alertDialog.isShowing()) {
            delistListener.activity.alertDialog.dismiss();
            delistListener.activity.alertDialog = null;
        }
        delistListener.activity.submitDelistOrder();
    }
}
