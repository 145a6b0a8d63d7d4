/*
 * Turns a broadcast with action V3_GESTURE_TO_HOR into a click on the detail screen's
 * changeButton, so that button's own click handling does the work; any other action is ignored.
 */
package com.midalin.mobilev3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GestureBroadcastReceiver extends BroadcastReceiver {
    final V3QuotationDetailActivity activity;

    GestureBroadcastReceiver(V3QuotationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The literal is the receiver of equals, so a null action is simply ignored.
        if ("V3_GESTURE_TO_HOR".equals(action)) {
            // The click is skipped while changeButton is null.
            if (activity.changeButton != null) {
                activity.changeButton.performClick();
            }
        }
    }
}
