/*
 * One tick of the resend countdown: it decrements the activity's countdownSeconds and stops the
 * countdown once the value drops below 1. Otherwise it shows the seconds left on the code button,
 * sets counting and reposts itself one second later.
 */
package com.midalin.trade.activity;

import com.midalin.trade.TradeStringIds;

class PhoneManageCountdownTask implements Runnable{

	final V3PhoneMangeActivity activity;

	PhoneManageCountdownTask(V3PhoneMangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.countdownSeconds--;
			if (activity.countdownSeconds < 1) {
				activity.stopCountdown();
			} else {
				activity.getCodeButton.setText(Integer.toString(activity.countdownSeconds)+ activity.getResources().getString(TradeStringIds.v3_regain_after_seconds));
				activity.counting = true;
				activity.handler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			activity.counting = false;
			e.printStackTrace();
		}
	}

}
