/*
 * Dismiss button of the activity's update dialog: closes the dialog and clears the reference, so
 * updateDialog must be set when tapped.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

class ServerDialogDismissListener implements View.OnClickListener {

    final V3ServerActivity activity;

    ServerDialogDismissListener(V3ServerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.updateDialog.dismiss();
        activity.updateDialog = null;
    }
}
