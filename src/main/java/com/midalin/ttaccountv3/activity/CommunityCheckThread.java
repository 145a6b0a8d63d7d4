package com.midalin.ttaccountv3.activity;

import android.text.TextUtils;

import com.midalin.core.utils.procotol.ProtocolRequests;

class CommunityCheckThread extends Thread {
    final CommunityBindCallback parent;

    CommunityCheckThread(CommunityBindCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(parent.activity.qqBindStatus.j())) {
            if ("32".equals(parent.activity.currentAction)) {
                parent.activity.loadingHelper.b(
                        ProtocolRequests.unbindingQqno(parent.activity.accountInfo.l(),
                                "2",
                                parent.activity.qqBindStatus.e(),
                                parent.activity.qqBindStatus.f(),
                                "3",
                                "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                        1);
            } else if ("22"
                    .equals(parent.activity.currentAction)) {
                parent.activity.loadingHelper.b(
                        ProtocolRequests.unbindingQqno(parent.activity.accountInfo.l(),
                                "2",
                                parent.activity.qqBindStatus.e(),
                                parent.activity.qqBindStatus.f(),
                                "2",
                                "300103"), "http://report.example:10811/ospinterface/httpReportServlet",
                        2);
            }
        }
    }

}
