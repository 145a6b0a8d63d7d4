/*
 * Close button of the connection-failure dialog: it dismisses and clears the activity's
 * exitDialog, then ends the process.
 */
package com.sybelia;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final V3LogoActivity activity;

    ExitClickListener(V3LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.exitDialog != null
                && this.activity.exitDialog.isShowing()) {
            this.activity.exitDialog.dismiss();
            this.activity.exitDialog = null;
        }
        System.exit(0);
    }
}
