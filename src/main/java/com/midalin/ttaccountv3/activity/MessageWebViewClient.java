/*
 * Keeps every link inside the message WebView and switches the screen between the page and an
 * error text with a retry button. pageState follows loads: 0 is a normal load, 1 is set by an
 * error, and 2 marks a load finished after an error, so onPageFinished shows the error view
 * instead of the page.
 */
package com.midalin.ttaccountv3.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class MessageWebViewClient extends WebViewClient {
	final V3MessageWebView owner;
	/**
	 * 网页状态
	 */
	private int pageState=0;
	private TextView errorView;
	private WebView webView;
	private Button retryButton;
	public MessageWebViewClient(V3MessageWebView webView,WebView webv, TextView eView, Button rButton){
		this.owner = webView;
		this.errorView = eView;
		this.webView=webv;
		this.retryButton=rButton;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the URL in this same view and returns true, so the system does not hand it to
		// another app.
		view.loadUrl(url);
		return true;

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (errorView.getVisibility() != View.GONE) {
			errorView.setVisibility(View.GONE);
		}
		if (retryButton.getVisibility() != View.GONE) {
			retryButton.setVisibility(View.GONE);
		}
		if (webView.getVisibility() != View.VISIBLE) {
			webView.setVisibility(View.VISIBLE);
		}
		owner.showProgressDialog();
		// A start straight after an error moves 1 to 2 so the next finish still shows the error;
		// any other start resets to 0.
		if(pageState==1){
			pageState++;
		}else{
			pageState=0;
		}
		

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (retryButton.getVisibility() != View.VISIBLE && owner.getContentLoaded()) {

		}
		// Example: error then finish leaves 1, which becomes 2 and keeps the page hidden; a retry
		// then starts from 2, resets to 0 and shows the page.
		if(pageState!=0){
			pageState=2;
			errorView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}else{
			errorView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
		webView.getSettings().setBlockNetworkImage(false);
		owner.dismissProgressDialog();

	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		pageState=1;
		if (webView.getVisibility() != View.GONE) {
			webView.setVisibility(View.GONE);
		}
		if (errorView.getVisibility() != View.VISIBLE) {
			errorView.setVisibility(View.VISIBLE);
		}
		if (retryButton.getVisibility() != View.VISIBLE) {
			// The retry button appears only once the owner reports its content as loaded.
			if(owner.getContentLoaded()){
				retryButton.setVisibility(View.VISIBLE);
			}
			
		}
		owner.dismissProgressDialog();
	
	}
}
