/*
 * Closes V3LoginActivity's reminder dialog when it is showing and nulls the field, so the next
 * reminder is built afresh; if the dialog is hidden or absent, the click changes nothing and the
 * field is kept.
 */
package com.midalin.trade.activity;

import android.view.View;

class LoginDialogCloseListener implements View.OnClickListener {
    final V3LoginActivity activity;

    LoginDialogCloseListener(V3LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.reminderDialog != null && activity.reminderDialog.isShowing()) {
            activity.reminderDialog.dismiss();
            activity.reminderDialog = null;
        }
    }
}
