/*
 * Runs one tick of the SMS button countdown. It decrements the owner's countdownSeconds, and stops
 * the countdown once the value falls below 1. Otherwise it shows the remaining seconds with the
 * suffix and reposts itself one second later.
 */
package com.midalin.control;

class CountdownRunnable implements Runnable {
	final SmsVerifyCodeHelper owner;

	CountdownRunnable(SmsVerifyCodeHelper owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			--owner.countdownSeconds;
			if (owner.countdownSeconds < 1) {
				owner.stopCountdown();
			} else {
				owner.sendButton.setText(Integer.toString(owner.countdownSeconds)
						+ owner.countdownSuffix);
				owner.isCounting = true;
				owner.handler.postDelayed(this, 1000L);
			}
		} catch (Exception e) {
			owner.isCounting = false;
			e.printStackTrace();
		}
	}
}
