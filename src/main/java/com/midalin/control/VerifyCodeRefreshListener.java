/*
 * Handles a tap on the captcha change link. It hides the old image, shows the spinner, disables
 * the link and requests a new image. A successful reply makes the link clickable again.
 */
package com.midalin.control;

import android.view.View;

class VerifyCodeRefreshListener implements View.OnClickListener {
	final SmsVerifyCodeHelper owner;

	VerifyCodeRefreshListener(SmsVerifyCodeHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.authCodeImage != null) {
			owner.authCodeImage.setVisibility(View.GONE);
		}
		if (owner.progressBar != null) {
			owner.progressBar.setVisibility(View.VISIBLE);
		}
		owner.authCodeChangeView.setClickable(false);
		owner.requestImageCode();
	}
}
