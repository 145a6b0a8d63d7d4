/*
 * Web view callbacks for the risk dialog's page: links load inside the same view, pages with SSL
 * errors are refused by cancelling, and RiskDialog's progress indicator is shown when a page
 * starts and hidden when it finishes or fails.
 */
package com.midalin.trade.control;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RiskWebViewClient extends WebViewClient {
	final RiskDialog outer;
	private WebView webView;
	private int pageState = 0;

	public RiskWebViewClient(RiskDialog dialog, WebView webView) {
		outer = dialog;
		this.webView = webView;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Progress is shown only while the host Activity is alive, as the context is cast to one.
		if (outer.context != null
				&& !((Activity) outer.context).isFinishing()) {
			outer.showProgress();
		}
		// pageState follows loads after an error: onReceivedError sets it to 1, the next page
		// start moves it to 2, and any other start resets it to 0.
		if (pageState == 1) {
			pageState++;
		} else {
			pageState = 0;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Network images are unblocked once the page finishes loading.
		this.webView.getSettings().setBlockNetworkImage(false);
		outer.hideProgress();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		outer.hideProgress();
		pageState = 1;
	}
}
