/*
 * Cancel button of the limit-delist confirmation dialog: dismisses activity.alertDialog if it is
 * still showing and sends no order.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReferDelistCancelListener implements OnClickListener {
    final DelistClickListener delistListener;

    ReferDelistCancelListener(DelistClickListener listener) {
        delistListener = listener;
    }

    public void onClick(View v) {
        if (delistListener.activity.alertDialog != null && delistListener.activity.alertDialog.isShowing()) {
            delistListener.activity.alertDialog.dismiss();
        }
    }
}
