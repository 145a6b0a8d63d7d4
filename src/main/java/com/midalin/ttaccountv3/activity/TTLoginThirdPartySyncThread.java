/*
 * Sends the backend login for a QQ user on a background thread. The user's nickname and large
 * avatar are read from the activity's tradeAccount, and no phone or password is sent.
 */
package com.midalin.ttaccountv3.activity;

import android.text.TextUtils;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.ProtocolRequests;

class TTLoginThirdPartySyncThread extends Thread {

	TTLoginThirdPartySyncThread(TTLoginThirdPartyListener listener) {
		this.listener = listener;
	}

	public void run() {
		String openUserId = listener.activity.tradeAccount.getSessionId();

		// The session id is the gate: when it is empty, nothing is sent and fromSource is
		// unchanged.
		if (!TextUtils.isEmpty(openUserId)) {
			// 重置主帐号类型//
			listener.activity.fromSource = 1;
			String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";
			listener.activity.httpReporter.send(ProtocolRequests.logonTiantongno(
					"", // 不使用手机号 //
					AppConfig.memberCode.substring(1),
					listener.activity.tradeAccount.getNickname(),
					"",
					"",
					"2",
					"", // 不使用密码 //
					listener.activity.tradeAccount.getLargeAvatar(),
					"301003"), httpUrl,
					1);
		}
	}
	
	final TTLoginThirdPartyListener listener;

}
