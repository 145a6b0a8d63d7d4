/*
 * One tick of the resend countdown: it decrements countdownSeconds and stops the countdown once
 * the value drops below 1. Otherwise it shows the seconds left on the phone button, sets counting
 * and reposts itself one second later.
 */
package com.midalin.trade.activity;

import com.midalin.trade.TradeStringIds;

class PwdResetCountdownTask implements Runnable{

	final V3PhonePwdResetActivity activity;

	PwdResetCountdownTask(V3PhonePwdResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.countdownSeconds--;
			if (activity.countdownSeconds < 1) {
				activity.stopCountdown();
			} else {
				activity.getPhoneButton.setText(Integer.toString(activity.countdownSeconds) + activity.getResources().getString(TradeStringIds.v3_regain_after_seconds));
				activity.counting = true;
				activity.handler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			// Any exception clears counting and is not rescheduled, so the ticks end there.
			activity.counting = false;
			e.printStackTrace();
		}
	}

}
