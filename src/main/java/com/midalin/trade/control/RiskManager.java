/*
 * Singleton that queries the trade server for the cached user's risk items and opens a RiskDialog
 * when any come back. enable() must be called first. requestRisks then sends only while
 * RiskDialog.dialogEnabled is false, and it sets that flag true before sending. The reply arrives
 * in onResponse under request id 6.
 */
package com.midalin.trade.control;

import android.content.Context;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.RiskItem;
import com.midalin.core.model.http.RiskResponse;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;

import java.util.List;

public class RiskManager implements ResponseListener {
	private static RiskManager instance;
	private Context context;
	private UserInfo account;
	private RequestSender sender;
	private boolean enabled;
	private final int fetchCode = 6;

	private List<RiskItem> risks;

	private RiskManager() {
		enabled = false;
		sender = new RequestSender(this);

	}

	public static RiskManager getInstance() {
		if (instance == null) {
			synchronized (RiskManager.class) {
				if (instance == null) {
					instance = new RiskManager();
				}
			}
		}
		return instance;
	}

	public void enable() {
		enabled = true;
	}

	/**
	 * The cached user must be non-null, since its account and session id go into the query.
	 */
	public synchronized void requestRisks(Context context) {
		if (enabled) {
			this.context = context;
			account = CacheManager.getInstance().getUserInfo();
			if(!RiskDialog.dialogEnabled){
				RiskDialog.dialogEnabled = true;
				sender.send(
						OrderProtocol.buildRiskQueryRequest(
								account.getAccount(), account.getSessionId()), AppConfig.tradeUrl, fetchCode);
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
					RiskResponse Resp = ResponseParser3
					.parseRiskResponse(response);
					// A non-zero code, an empty or null list, a failed request or a parse error
					// all leave the manager enabled and show nothing.
					if (Resp.getCode() == 0) {
						risks = Resp.getRisks();
						if (risks != null && risks.size() > 0) {
							new RiskDialog(context, risks, account);
							// Once a dialog is built, the manager is disabled and drops its
							// context until enable() is called again.
							enabled = false;
							context = null;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Delegates to RiskDialog's static dismissal so callers need not touch the dialog class.
	 */
	public void dismissDialog(){
		RiskDialog.dismissDialog();
	}
}
