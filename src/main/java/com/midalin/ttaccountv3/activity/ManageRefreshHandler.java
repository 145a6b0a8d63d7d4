/*
 * Handler that calls reportAccount on the manage activity for every message, whatever its what
 * value.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Handler;
import android.os.Message;

class ManageRefreshHandler extends Handler {
    final V3TTManageActivity activity;

    ManageRefreshHandler(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.reportAccount();
    }
}
