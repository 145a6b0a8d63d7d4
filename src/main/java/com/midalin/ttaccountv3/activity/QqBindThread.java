/*
 * On a background thread, sends the QQ request for the community screen, built from the account,
 * the session id and signature in qqBindStatus, and the action code left in currentAction.
 */
package com.midalin.ttaccountv3.activity;

import android.text.TextUtils;

import com.midalin.core.utils.procotol.ProtocolRequests;

class QqBindThread extends Thread {
    final QqBindCallback parent;

    QqBindThread(QqBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Nothing is sent when the session id is null or empty.
        if (!TextUtils.isEmpty(parent.activity.qqBindStatus.getSessionId())) {
            // For action 32 the fifth argument is "3" and the send is tagged 1. For 22 it is "2"
            // and the send is tagged 2. Any other action sends nothing.
            if ("32".equals(parent.activity.currentAction)) {
                parent.activity.loadingHelper.send(
                        ProtocolRequests.unbindingQqno(parent.activity.accountInfo.getAccount(),
                                "2",
                                parent.activity.qqBindStatus.getSessionId(),
                                parent.activity.qqBindStatus.getSignature(),
                                "3",
                                "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                        1);
            } else if ("22"
                    .equals(parent.activity.currentAction)) {
                parent.activity.loadingHelper.send(
                        ProtocolRequests.unbindingQqno(parent.activity.accountInfo.getAccount(),
                                "2",
                                parent.activity.qqBindStatus.getSessionId(),
                                parent.activity.qqBindStatus.getSignature(),
                                "2",
                                "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                        2);
            }
        }
    }

}
