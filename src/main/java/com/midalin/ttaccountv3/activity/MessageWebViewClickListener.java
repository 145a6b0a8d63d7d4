/*
 * Handles the message page's toolbar: back steps through the WebView history before finishing the
 * activity, and refresh hides the hint text and refresh button, shows the progress dialog and
 * reloads.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ViewIds;

class MessageWebViewClickListener implements View.OnClickListener {
	final V3MessageWebView owner;
	MessageWebViewClickListener(V3MessageWebView webView){
		owner = webView;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.back_btn){
			if(owner.webView!=null && owner.webView.canGoBack()){
				owner.webView.goBack();
			}else{
				owner.finish();
			}
		}else if(v.getId()==ViewIds.btn_refresh){
			if(owner.hintText.getVisibility()!=View.GONE){
				owner.hintText.setVisibility(View.GONE);
			}
			if(owner.refreshButton.getVisibility()!=View.GONE){
				owner.refreshButton.setVisibility(View.GONE);
			}
			owner.showProgressDialog();
			owner.webView.reload();
		}
		
		
	}
}
