/*
 * Confirm button of the limit-delist confirmation dialog: dismisses activity.alertDialog if it is
 * showing, then calls submitStopDelistOrder, which runs whether or not the dialog was open.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ReferDelistConfirmListener implements OnClickListener {
    final DelistClickListener delistListener;

    ReferDelistConfirmListener(DelistClickListener listener) {
        delistListener = listener;
    }

    public void onClick(View v) {
        if (delistListener.activity.alertDialog != null && delistListener.activity.alertDialog.isShowing()) {
            delistListener.activity.alertDialog.dismiss();
        }
        delistListener.activity.submitStopDelistOrder();
    }
}
