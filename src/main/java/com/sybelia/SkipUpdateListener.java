/*
 * Second button of the update dialog, labelled exit for a mandatory update and enter otherwise. It
 * closes the dialog, then either ends the process or resumes startup with the environment request
 * and the loading dialog.
 */
package com.sybelia;

import android.view.View;

import com.midalin.core.model.http.ServerInfo;

class SkipUpdateListener implements View.OnClickListener {
    final V3LogoActivity activity;
    final ServerInfo info;

    SkipUpdateListener(V3LogoActivity activity, ServerInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.updateDialog != null
                && this.activity.updateDialog.isShowing()) {
            this.activity.updateDialog.dismiss();
            this.activity.updateDialog = null;
        }
        if (this.info.isMandatory()) {
            System.exit(0);
        } else {
            this.activity.showProgressDialog();
            this.activity.requestEnvironment();
        }
    }
}
