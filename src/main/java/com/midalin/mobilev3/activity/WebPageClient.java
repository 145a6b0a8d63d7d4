/*
 * Drives the question web view's loading states, switching between the page, an error text view
 * and a retry button, and showing or hiding the activity's progress dialog around each load.
 * pageState carries an error across callbacks: onReceivedError sets it to 1, and since
 * onPageFinished still follows a failed load, a nonzero state there keeps the error view up
 * instead of the page. The retry button appears only while the activity reports isLoaded.
 */
package com.midalin.mobilev3.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class WebPageClient extends WebViewClient {
	final V3QuestionWebView webActivity;
	private TextView errorView;
	private WebView webView;
	private Button retryButton;
	private int pageState = 0;

	public WebPageClient(V3QuestionWebView webActivity, WebView webView, TextView errorView, Button retryButton) {
		// pageState = 0：正常情况; pageState = 1：异常情况; pageState = 2；异常后点击重试
		super();
		this.webActivity = webActivity;
		this.errorView = errorView;
		this.webView = webView;
		this.retryButton = retryButton;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads inside this same web view; returning true stops the system from handing
		// the URL to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// 加载前错误view为隐藏
		if (errorView.getVisibility() != View.GONE) {
			errorView.setVisibility(View.GONE);
		}
		if (retryButton.getVisibility() != View.GONE) {
			retryButton.setVisibility(View.GONE);
		}
		if (webView.getVisibility() != View.VISIBLE) {
			webView.setVisibility(View.VISIBLE);
		}
		webActivity.showProgressDialog();
		// A load that starts right after an error moves to 2. onPageFinished shows the error view
		// at 1 or 2 and leaves 2, so the next start resets to 0.
		if (pageState == 1) {// 如果上一次加载失败
			pageState++;
		} else {
			pageState = 0;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Shown after any finished load, successful or not, as long as isLoaded is true.
		if (retryButton.getVisibility() != View.VISIBLE && webActivity.isLoaded()) {
			retryButton.setVisibility(View.VISIBLE);
		}
		if (pageState != 0) {
			pageState = 2;
			errorView.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		} else {
			errorView.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		}
		// Network images are unblocked once a page finishes, whatever its outcome.
		webView.getSettings().setBlockNetworkImage(false);
		webActivity.dismissProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// 加载错误时隐藏页面并显示错误view
		pageState = 1;
		if (webView.getVisibility() != View.GONE) {
			webView.setVisibility(View.GONE);
		}
		if (errorView.getVisibility() != View.VISIBLE) {
			errorView.setVisibility(View.VISIBLE);
		}
		if (retryButton.getVisibility() != View.VISIBLE && webActivity.isLoaded()) {
			retryButton.setVisibility(View.VISIBLE);
		}
		webActivity.dismissProgressDialog();
	}
}
