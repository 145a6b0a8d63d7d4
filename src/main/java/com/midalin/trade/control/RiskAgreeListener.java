/*
 * Handles clicks on the risk dialog's buttons, sending the risk confirmation to the trade server
 * with an answer chosen by the risk's confirm type.
 */
package com.midalin.trade.control;

import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.trade.IdRes;

public class RiskAgreeListener implements View.OnClickListener{
	
	// true while a click may still be handled
	boolean clicked;
	final RiskDialog outer;
	
	public RiskAgreeListener(RiskDialog dialog){
		outer = dialog;
		clicked = true;
	}
	
	private synchronized void disableClicks() {
		clicked = false;
	}

	@Override
	public void onClick(View v) {
		// Later clicks are ignored until RiskAgreeThread re-enables them a second later; each
		// rebuilt dialog gets new listeners.
		if (clicked) {
			disableClicks();
			// Type Y offers agree and refuse: agree sends "1" with request id 1, refuse sends "0"
			// with id 2.
			if ("Y".equals(outer.risk.getConfirmType())) {
				if (v.getId() == IdRes.btn_gree) {
					outer.sender.send(OrderProtocol.buildRiskConfirmRequest(
							outer.account.getAccount(), outer.account.getSessionId(),
							outer.risk.getId(), "1"), AppConfig.tradeUrl, 1);
				} else if (v.getId() == IdRes.btn_refuse) {
					outer.sender.send(OrderProtocol.buildRiskConfirmRequest(
							outer.account.getAccount(), outer.account.getSessionId(),
							outer.risk.getId(), "0"), AppConfig.tradeUrl, 2);
				}
			} else if ("N".equals(outer.risk.getConfirmType())) {
				// Type N answers "1" with id 1, and only from btn_common; type A and any other
				// type send nothing.
				if (v.getId() == IdRes.btn_common) {
					outer.sender.send(OrderProtocol.buildRiskConfirmRequest(
							outer.account.getAccount(), outer.account.getSessionId(),
							outer.risk.getId(), "1"), AppConfig.tradeUrl, 1);
				}
			} else if ("A".equals(outer.risk.getConfirmType())) {
			}
			// Started for every accepted click, whether or not a request went out, so clicks pause
			// even when nothing was sent.
			new RiskAgreeThread(this).start();
		}
		
	}

}
