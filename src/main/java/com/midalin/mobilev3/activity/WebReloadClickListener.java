/*
 * Retry click handler: hides the activity's hint view and refresh button, shows the progress
 * dialog and reloads the current page, after which the web view client's callbacks decide what
 * becomes visible.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

class WebReloadClickListener implements View.OnClickListener {
	final V3QuestionWebView webActivity;
	
	WebReloadClickListener(V3QuestionWebView webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public void onClick(View v) {
		if (webActivity.hintView.getVisibility() != View.GONE) {
			webActivity.hintView.setVisibility(View.GONE);
		}
		if (webActivity.refreshButton.getVisibility() != View.GONE) {
			webActivity.refreshButton.setVisibility(View.GONE);
		}
		webActivity.showProgressDialog();
		webActivity.webView.reload();
	}
}
