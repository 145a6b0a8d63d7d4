/*
 * Ticks the resend countdown. Each run decrements countdownSeconds, then either stops the
 * countdown once the value drops below 1, or updates the button label, sets countingDown and
 * reposts itself on the activity's handler 1000 ms later.
 */
package com.midalin.trade.activity;

import com.midalin.trade.R;

class CapitalPwdResetCountdown implements Runnable {

	final V3CapitalPwdResetActivity pwdResetActivity;

	CapitalPwdResetCountdown(V3CapitalPwdResetActivity resetActivity) {
		pwdResetActivity = resetActivity;
	}

	public void run() {
		try {
			pwdResetActivity.countdownSeconds--;
			// For example, starting from 60, the first run shows 59. The run that reaches 0 stops
			// the countdown instead of showing 0.
			if (pwdResetActivity.countdownSeconds < 1) {
				pwdResetActivity.stopCountdown();
			} else {
				pwdResetActivity.getCodeButton.setText(Integer
						.toString(pwdResetActivity.countdownSeconds)
						+ pwdResetActivity.getResources().getString(
								R.string.v3_regain_after_seconds));
				pwdResetActivity.countingDown = true;// 标志着倒计时正在进行
				pwdResetActivity.handler.postDelayed(this, 1000);
			}
		} catch (Exception e) {
			// An exception ends the chain, because no repost happens, and the flag is cleared to
			// match.
			pwdResetActivity.countingDown = false;
			e.printStackTrace();
		}
	}

}
