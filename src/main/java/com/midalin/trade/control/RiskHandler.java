/*
 * On message 1 it closes the shared RiskDialog and, while index is below the risk count, shows the
 * next risk; other messages do nothing here.
 */
package com.midalin.trade.control;

import android.os.Handler;
import android.os.Message;

class RiskHandler extends Handler {
	final RiskDialog outer;
	RiskHandler (RiskDialog dialog){
		outer = dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			if (RiskDialog.dialog != null && RiskDialog.dialog.isShowing()) {
				RiskDialog.dialog.dismiss();
				RiskDialog.dialog = null;
			}
			if (outer.index < outer.risks.size())
				outer.showRisk();
		} 
		super.handleMessage(msg);
	}
}
