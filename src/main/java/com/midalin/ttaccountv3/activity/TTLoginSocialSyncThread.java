/*
 * Sends the backend login for a Weibo user on a background thread. The user's device id, email and
 * large avatar are read from the activity's fundAccount, and no phone or password is sent.
 */
package com.midalin.ttaccountv3.activity;

import android.text.TextUtils;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.ProtocolRequests;

class TTLoginSocialSyncThread extends Thread {

	TTLoginSocialSyncThread(TTLoginSocialLoginListener listener) {
		this.listener = listener;
	}

	public void run() {
		// If the device id is empty, nothing is sent and fromSource keeps its previous value.
		if (!TextUtils.isEmpty(listener.activity.fundAccount.getDeviceId())) {
			// 重置主帐号类型//
			listener.activity.fromSource = 2;
			String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
			listener.activity.httpReporter.send(ProtocolRequests.logonTiantongno(
					"", // 不使用手机号 //
					AppConfig.memberCode.substring(1),
					"",
					listener.activity.fundAccount.getEmail(),
					"",
					"3",
					"", // 不使用密码 //
					listener.activity.fundAccount.getLargeAvatar(),
					"301003"), httpUrl,
					1);
		}
	}
	
	final TTLoginSocialLoginListener listener;

}
