/*
 * Routes a push by type ("1" pundit, "2" system) and opertype ("1" link, "2" detail). Detail
 * pushes store the title for PushMessageCallback and call reportPush. reportPush keeps the highest
 * push id per type in preferences and requests the message detail. Type 1 link pushes start
 * session setup through PushSessionManager, guarded by the manager's loggedIn flag.
 * handlePushRecord routes the same way, but it first updates the stored id and calls
 * onPushFlowSuccess directly.
 */
package com.midalin.ttaccountv3.push;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.trade.utils.PreferenceUtils;

public class PushMessageHandler {

	private final int typePundit = 1;
	private final int typeSystem = 2;
	protected static final SessionCache sessionCache = SessionCache.getInstance();
	private Dialog loadingDialog = null;

	// intent传递数据
	String title;

	Context context;
	ResponseListener callback;
	private RequestSender reporter;

	public PushMessageHandler(Context context) {
		this.callback = new PushMessageCallback(this);
		this.context = context;
		this.reporter = new RequestSender(this.callback);
	}

	public void handlePush(String type, String opertype, String pushId, String pushTitle) {
		if (type != null && "1".equals(type)) {// 名嘴推送资讯
			if (opertype != null && "1".equals(opertype)) {// 链接型推送

				// The flag blocks a second setup while one is running. startPushFlow sets it to
				// true, and DialogPushCallback clears it only on failure.
				if (!UmengPushManager.getInstance(context).isLoggedIn()) {
					UmengPushManager.getInstance(context).setPushHandler(this);
					startPushFlow(pushId);
				}
			} else if (opertype != null && "2".equals(opertype)) {// 详情型推送

				this.title = pushTitle;
 				reportPush(pushId, "spkey_msg_push_id_pundit", typePundit);
			}
		} else if (type != null && "2".equals(type)) {// 系统通知-系统消息
			if (opertype != null && "1".equals(opertype)) {// 链接型推送

				onPushLinkOpened(pushId);
			} else if (opertype != null && "2".equals(opertype)) {// 详情型推送

				this.title = pushTitle;
				reportPush(pushId, "spkey_msg_push_id_system", typeSystem);
			}
		}
	}

	public void handlePushRecord(String type, String opertype, String pushId, String pushTitle) {
		if (type != null && "1".equals(type)) {// 名嘴推送资讯
			int p1 = PreferenceUtils.getInt(context, "spkey_msg_push_id_pundit", 0);
			try {
				// A non-numeric id throws here and is only logged, so the stored id stays as it
				// was. With 7 stored, pushId "9" stores 9 and "5" stores nothing.
				int p2 = Integer.valueOf(pushId);
				if (p2 > p1) {
					PreferenceUtils.putInt(context, "spkey_msg_push_id_pundit", p2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (opertype != null && "1".equals(opertype)) {// 链接型推送

				if (!UmengPushManager.getInstance(context).isLoggedIn()) {
					onPushFlowSuccess();
				}
			} else if (opertype != null && "2".equals(opertype)) {// 详情型推送

				this.title = pushTitle;
				reportPush(pushId, "spkey_msg_push_id_pundit", typePundit);
			}
		} else if (type != null && "2".equals(type)) {// 系统通知-系统消息
			int p1 = PreferenceUtils.getInt(context, "spkey_msg_push_id_system", 0);
			try {
				int p2 = Integer.valueOf(pushId);
				if (p2 > p1) {
					PreferenceUtils.putInt(context, "spkey_msg_push_id_system", p2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (opertype != null && "1".equals(opertype)) {// 链接型推送

				onPushLinkOpened(pushId);
			} else if (opertype != null && "2".equals(opertype)) {// 详情型推送

				this.title = pushTitle;
 				reportPush(pushId, "spkey_msg_push_id_system", typeSystem);
			}
		}
	}

	public void reportPush(String pushId, String key, int reqType) {
		int p1 = PreferenceUtils.getInt(context, key, 0);
		// An empty id counts as 0. A non-numeric id throws out of reportPush, because this parse
		// is not caught.
		int p2 = TextUtils.isEmpty(pushId) ? 0 : Integer.valueOf(pushId);
		if (p2 >= 0 && p2 > p1) {
			PreferenceUtils.putInt(context, key, p2);
		}
		byte[] str;
		// The account goes into the request only for a verified profile with a non-null account.
		// Otherwise an empty account string is sent.
		if (sessionCache.getUserProfile().isVerified() && sessionCache.getUserProfile().getAccount() != null) {
			str = ProtocolRequests.getSysMsgDetailedData(pushId, sessionCache.getUserProfile().getAccount(), "301003");
		} else {
			str = ProtocolRequests.getSysMsgDetailedData(pushId, "", "301003");
		}
		this.reporter.send(str, "http://z.report-server.example:10811/ospinterface/httpReportServlet", reqType);
	}

	public void startPushFlow(String pushId) {
		// Set before the preference write and registration, so handlePush skips a second link push
		// that arrives in the meantime.
		UmengPushManager.getInstance(context).setLoggedIn(true);
		// 判断有效性，保存消息id
		int p1 = PreferenceUtils.getInt(context, "spkey_msg_push_id_pundit", 0);
		int p2 = TextUtils.isEmpty(pushId) ? 0 : Integer.valueOf(pushId);
		if (p2 >= 0 && p2 > p1) {
			PreferenceUtils.putInt(context, "spkey_msg_push_id_pundit", p2);
		}
		// If the session is already ready, register calls back at once. Otherwise the result comes
		// later from the server reply.
		PushSessionManager.getInstance(context).register(new DialogPushCallback(this));
	}

	public void onPushLinkOpened(String linkAddr) {
		
	}

	public void onPushFlowSuccess() {
		
	}

	final void dismissLoading() {
		try {
			if (((this.loadingDialog == null) || (!this.loadingDialog.isShowing()))) {
				return;
			}
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		} catch (Exception e) {
			this.loadingDialog = null;
		}
	}

}
