/*
 * Closes the logout dialog of V3TTAccountMainActivity without logging out.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

class TTAccountDialogDismissListener implements View.OnClickListener {
    final V3TTAccountMainActivity activity;
    
    TTAccountDialogDismissListener(V3TTAccountMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭对话框 //
        if ((activity.logoutDialog != null) && activity.logoutDialog.isShowing()) {
            activity.logoutDialog.dismiss();
            activity.logoutDialog = null;
        }
    }
}
