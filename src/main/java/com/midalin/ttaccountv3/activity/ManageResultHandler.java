/*
 * Handler for upload results on the manage screen: what 1 shows a network error toast, what 0
 * shows the message in newAccount, and every message closes the progress dialog.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Handler;
import android.os.Message;

import com.midalin.mobile.ResourceIds;
import com.midalin.trade.utils.DialogUtils;

class ManageResultHandler extends Handler {
    final V3TTManageActivity activity;

    ManageResultHandler(V3TTManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            DialogUtils.showToastResId(activity, ResourceIds.v3_net_abnormal_and_try);
        } else if (msg.what == 0) {
            DialogUtils.showToast(activity, activity.newAccount.getMessage());
        }
        activity.dismissProgressDialog();
    }
}
