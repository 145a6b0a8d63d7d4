/*
 * Click handler for the question web page. The back button first steps back through the web view's
 * history and finishes the activity only when the web view is null or has no earlier page; the
 * layout_mquestion view opens V3QuestionMore with urltype 0.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.mobile.ViewIds;

class WebBackClickListener implements View.OnClickListener {
	final V3QuestionWebView webActivity;
	
	WebBackClickListener(V3QuestionWebView webActivity) {
		this.webActivity = webActivity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.back_btn) {// 点击后退
			if (webActivity.webView != null && webActivity.webView.canGoBack()) {
				webActivity.webView.goBack();
			} else {
				webActivity.finish();
			}
		} else if (v.getId() == ViewIds.layout_mquestion) {
			Intent intent = new Intent(webActivity.context, V3QuestionMore.class);
			Bundle bundle = new Bundle();
			bundle.putInt("urltype", 0);
			intent.putExtras(bundle);
			webActivity.startActivity(intent);
		}
	}
}
