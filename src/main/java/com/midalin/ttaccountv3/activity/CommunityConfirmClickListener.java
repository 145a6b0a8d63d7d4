/*
 * Confirm button of the cancel dialog: it closes the dialog, shows progress and sends the
 * unbinding request chosen by currentAction to the report servlet, with the trailing argument 4.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.core.utils.procotol.ProtocolRequests;

class CommunityConfirmClickListener implements View.OnClickListener {
    final V3CommunityManageActivity activity;

    CommunityConfirmClickListener(V3CommunityManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed and progress shown before the code is checked; for a currentAction
        // outside 12, 13 and 14 no request is sent.
        activity.dismissDialog();
        activity.showProgressDialog();
        // Code 12 sends type 2 with the QQ status session id and signature.
        if ("12".equals(activity.currentAction)) {
            activity.loadingHelper.send(
                    ProtocolRequests.unbindingQqno(activity.accountInfo.getAccount(),
                            "2", activity.qqBindStatus.getSessionId(),
                            activity.qqBindStatus.getSignature(), "1",
                            "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                    4);
        } else if ("13".equals(activity.currentAction)) {
            // Code 13 sends type 3 and passes the Weibo status email and device id in those same
            // two slots.
            activity.loadingHelper.send(
                    ProtocolRequests.unbindingQqno(activity.accountInfo.getAccount(),
                            "3",
                            activity.weiboBindStatus.getEmail(), activity.weiboBindStatus.getDeviceId(),
                            "1",
                            "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                    4);
        } else if ("14".equals(activity.currentAction)) {
            // Code 14 sends type 4 and passes the Weixin status country and city in the two slots.
            activity.loadingHelper.send(
                    ProtocolRequests.unbindingQqno(activity.accountInfo.getAccount(),
                            "4", activity.weixinBindStatus.getCountry(),
                            activity.weixinBindStatus.getCity(), "1",
                            "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                    4);
        }
    }

}
