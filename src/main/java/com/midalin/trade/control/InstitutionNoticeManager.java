/*
 * Singleton that fetches institution notices for the cached user and hands them to NoticeDialog,
 * or signs the user out when the fetch fails. A caller must call enable() before requestNotices.
 * The request goes out only while NoticeDialog.dialogEnabled is false, and that flag is set true
 * before sending, so further calls send nothing until it is cleared again. The reply arrives in
 * onResponse under request id 6; a zero code builds the dialog and disables the manager, while any
 * other outcome runs logout.
 */
package com.midalin.trade.control;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.InstitutionNotice;
import com.midalin.core.model.http.NoticeResponse;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.QueryResponseParser;
import com.midalin.core.utils.procotol.ReportRequestBuilder;
import com.midalin.trade.service.V3HeartService;
import com.midalin.trade.service.V3TradeQuotationService;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;

public class InstitutionNoticeManager implements ResponseListener {
	private static InstitutionNoticeManager instance;
	private Context context;
	private UserInfo account;
	private RequestSender sender;
	private boolean enabled;
	private final int confirmCode = 2;
	/**
	 * Request id that tags the notice fetch so onResponse can match its reply.
	 */
	private final int fetchCode = 6;

	private List<InstitutionNotice> notices;

	private InstitutionNoticeManager() {
		enabled = false;
		sender = new RequestSender(this);

	}

	public static InstitutionNoticeManager getInstance() {
		if (instance == null) {
			synchronized (InstitutionNoticeManager.class) {
				if (instance == null) {
					instance = new InstitutionNoticeManager();
				}
			}
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	/**
	 * Keeps the caller's context for the dialog, toasts and logout; the cached user must be
	 * non-null here because its account and session id are read.
	 */
	public synchronized void requestNotices(Context context) {
		if (enabled) {
			this.context = context;
			account = CacheManager.getInstance().getUserInfo();
			if(!NoticeDialog.dialogEnabled){
				NoticeDialog.dialogEnabled = true;
				sender.send(ReportRequestBuilder
						.getInstitutionState(account.getAccount(), account
								.getSessionId()), AppConfig.reportServer, fetchCode);
			}
		}
	}

	@Override
	public synchronized void onResponse(boolean isSusccess,
			byte[] response, int requestId) {
		switch (requestId) {
		case fetchCode:
			if (isSusccess) {
				try {
					NoticeResponse resp = QueryResponseParser
					.parseNotices(response);
					if (resp.getCode() == 0) {
						notices = resp.getNotices();
						// Disabling before the dialog is built means a later requestNotices does
						// nothing until enable() is called again.
						enabled = false;
						new NoticeDialog(context, notices, account);
					} else {
						DialogUtils.showToast(context, resp.getMessage());
						// A non-zero server code, a parse exception and a failed request all end
						// the session the same way.
						logout();
					}
				} catch (Exception e) {
					logout();
				}
			} else {
				logout();
			}
			break;
		}
	}

	private void broadcastAction(String action) {
		Intent i = new Intent();
		i.setAction(action);
		LocalBroadcastManager
		.getInstance(context.getApplicationContext()).sendBroadcast(
				i);
	}

	private void sendAcknowledge() {
		// The logout request goes out with id 2, and onResponse only handles id 6, so its reply is
		// ignored.
		sender.send(OrderProtocol.buildLogoutRequest(),
				AppConfig.tradeUrl, 2);
	}

	/**
	 * Tears down the trading session in order: broadcast v3_finish locally, send the logout
	 * request, stop both services, then clear cached data; context must already be set by an
	 * earlier requestNotices.
	 */
	public void logout() {
		broadcastAction("v3_finish");
		sendAcknowledge();
		context.stopService(new Intent(context,
				V3TradeQuotationService.class));
		context.stopService(new Intent(context,
				V3HeartService.class));
		CacheManager.getInstance().clear();
	}
	
	public void clearDialog(){
		NoticeDialog.dismissDialog();
	}
}
