/*
 * Builds a vertical layout holding a WebView, a large spinner and a hand-built error panel, and
 * wires the WebView to Html5WebViewClient, JsBridge, a focus touch listener and a reload listener.
 * The client reads and writes the package-visible fields here, including loadState, to decide
 * which of the three children is visible. createView must run before loadUrl or goBack, because it
 * creates the WebView. It also starts loading the constructor's url.
 */
package com.midalin.olaccountv3.html5;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Html5Container {

	/**
	 * Null until createView runs. The client and both listeners in this package read it directly.
	 */
	WebView webView;
	ProgressBar progressBar;
	Context context;
	/**
	 * Loaded first by configureWebView. Html5WebViewClient compares link hosts against this URL's
	 * host to decide what stays inside the WebView.
	 */
	String url;
	/**
	 * 0 is normal. onReceivedError sets 1, and the next onPageStarted turns 1 into 2. Any other
	 * start resets it to 0. At 1 or 2, onPageFinished shows the error panel and leaves 2, so the
	 * next start resets it to 0.
	 */
	int loadState;
	private LinearLayout container;
	LinearLayout errorView;
	private final String warningText = "您已经处于登录状态,请注销后再登录此账号";

	public Html5Container(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	/**
	 * Runs as a field initializer before the constructor body. That is fine because the client
	 * only stores this reference.
	 */
	private WebViewClient webViewClient = new Html5WebViewClient(this);

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	/**
	 * js回退
	 */
	public void goBack() {
		// Runs the page's own back() script function rather than walking WebView history.
		webView.loadUrl("javascript:back()");
	}

	public View createView() {
		container = new LinearLayout(this.context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(lp);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);

		webView = new WebView(this.context);

		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		webView.setLayoutParams(lp);

		// Children are added as WebView, spinner, then error panel. The client hides the WebView
		// while a page loads, so the spinner and panel can be seen.
		container.addView(webView);

		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleLarge);
		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(lp);

		// Must run before errorView is added below, because it creates that field.
		buildErrorView();
		container.addView(progressBar);
		container.addView(errorView);

		configureWebView();
		attachWebViewClient();
		return this.container;
	}

	/**
	 * 初始化
	 */
	private void configureWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		webSettings.setNeedInitialFocus(false);
		webView.setScrollbarFadingEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Pages are always fetched from the network rather than from cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Network images stay blocked until Html5WebViewClient.onPageFinished clears this flag.
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadUrl(url);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebViewTouchListener(this));
		// Page script reaches this JsBridge under the name openJs.
		webView.addJavascriptInterface(new JsBridge(this, context, webView),
				"openJs");
	}

	private void attachWebViewClient() {
		webView.setWebViewClient(webViewClient);
	}

	public int dpToPx(float f) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for positive input. For
		// example, 40 dp at density 2.0 gives 80.5, which becomes 80.
		return (int) (f
				* context.getResources().getDisplayMetrics().density + 0.5F);
	}

	private void buildErrorView() {
		// The panel is a 40sp title above a row of two 25sp texts. The reload listener is set on
		// the row, so tapping either text reloads the page.
		errorView = new LinearLayout(context);
		errorView.setOrientation(LinearLayout.VERTICAL);
		errorView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		errorView.setLayoutParams(lp);

		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		TextView tip1 = new TextView(context);
		tip1.setGravity(Gravity.CENTER);
		tip1.setText("示例平台");
		tip1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
		tip1.setLayoutParams(lp);

		errorView.addView(tip1);

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setGravity(Gravity.CENTER);
		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		ll.setLayoutParams(lp);

		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		TextView tip2 = new TextView(context);
		tip2.setGravity(Gravity.CENTER);
		tip2.setText("点击屏幕");
		tip2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		tip2.setLayoutParams(lp);
		ll.addView(tip2);

		lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		// Puts a 40 dp gap between 点击屏幕 and 刷新重试.
		lp.leftMargin = this.dpToPx(40);
		TextView reload = new TextView(context);
		reload.setGravity(Gravity.CENTER);
		reload.setText("刷新重试");
		reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
		reload.setLayoutParams(lp);
		ll.addView(reload);
		ll.setOnClickListener(new ReloadClickListener(this));
		errorView.addView(ll);
	}

}
