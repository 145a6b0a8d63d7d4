/*
 * Sends the push registration token to the report server. When the server answers with code 1, it
 * saves that token in preferences under spkey_msg_push_dev_id. uploadDeviceId keeps the token in a
 * field that onResponse reads later, so if calls overlap only the latest token is saved.
 */
package com.midalin.ttaccountv3.push;

import android.content.Context;
import android.text.TextUtils;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.trade.utils.PreferenceUtils;

public class DeviceIdReporter implements ResponseListener {

	/**
	 * Passed to send and checked in onResponse to pick out this reporter's replies.
	 */
	private final int reportType = 1;
	private String deviceId;

	private Context context;
	private RequestSender reporter;

	public DeviceIdReporter(Context context) {
		this.context = context;
		this.reporter = new RequestSender(this);
	}

	public synchronized void uploadDeviceId(String pushToken, String pushStr) {
		this.deviceId = pushToken;
		if (!TextUtils.isEmpty(pushToken)) {
			byte[] request;
			// The last argument is "1" only when AppConfig.releaseType equals "VC", and "0"
			// otherwise. PushSessionManager.loadReleaseType fills releaseType.
			if ("VC".equals(AppConfig.releaseType)) {
				request = ProtocolRequests.addMsgDevice(pushStr, pushToken, "android", "1");
			} else {
				request = ProtocolRequests.addMsgDevice(pushStr, pushToken, "android", "0");
			}
			reporter.send(request, "http://z.report-server.example:10811/ospinterface/httpReportServlet", reportType);
		}
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		try {
			if (success && (requestType == reportType)) {
				if (AccountResponseParser.parseRetcodeOnly(data).getCode() == 1L && !TextUtils.isEmpty(deviceId)) {
					PreferenceUtils.putString(context, "spkey_msg_push_dev_id", deviceId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
