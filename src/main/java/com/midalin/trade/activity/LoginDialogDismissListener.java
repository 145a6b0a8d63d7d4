/*
 * Dismisses the reminder dialog of V3LoginActivity only while it is visible, then clears the
 * reference; a non-null but hidden dialog is left in the field untouched.
 */
package com.midalin.trade.activity;

import android.view.View;

class LoginDialogDismissListener implements View.OnClickListener {
    final V3LoginActivity activity;

    LoginDialogDismissListener(V3LoginActivity activity) {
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
