/*
 * Confirm button of the logout dialog. It ends any third-party login, reports the logout to the
 * server when the account is verified, and then closes the dialog.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;
import com.midalin.core.utils.procotol.ProtocolRequests;

// 确认退出现金账户 //
class TTAccountLogoutClickListener implements View.OnClickListener {
    final V3TTAccountMainActivity activity;
    
    TTAccountLogoutClickListener(V3TTAccountMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 关闭所有登录//
        if (activity.thirdPartyAuth != null) {
            activity.thirdPartyAuth.logout();
        }
        if (activity.thirdPartyHelper != null) {
            activity.thirdPartyHelper.clearToken();
        }
        
        // For an unverified account no request is sent, so only the third-party cleanup and the
        // dialog close happen.
        if (activity.ttAccount.isVerified()) {
            byte[] postData = ProtocolRequests.logoutTiantongno(activity.ttAccount.getAccount(), activity.ttAccount.getMobile(), "301003");
            String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
            activity.loadingHelper.send(postData, httpUrl, 1);
        }
        
        // 关闭对话框 //
        if ((activity.logoutDialog != null) && activity.logoutDialog.isShowing()) {
            // The dialog is closed whether or not a request was sent, and the field is set to null
            // so a new dialog can be built.
            activity.logoutDialog.dismiss();
            activity.logoutDialog = null;
        }
    }
}
