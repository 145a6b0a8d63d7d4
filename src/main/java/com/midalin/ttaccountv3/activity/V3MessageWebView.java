/*
 * Shows a message's content in a WebView, driven by the "url_type", "url_content" and "url_title"
 * extras. Only type "2" loads anything: it sets the system-message title, shows the given title in
 * bold, marks the content as loaded and passes url_content to the WebView. Page events go to
 * MessageWebViewClient, which receives the hint text and the refresh button (hidden at start). The
 * back key steps back through the WebView's history before closing the page.
 */
package com.midalin.ttaccountv3.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.mobilev3.activity.WebDownloadListener;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

public class V3MessageWebView extends BaseActivity {
	View.OnClickListener clickListener = new MessageWebViewClickListener(this);
	WebView webView;
	Button refreshButton;
	private Button backButton;
	private TextView titleText;
	private TextView webTitleText;
	TextView hintText;
	private String urlType = "";
	private String urlContent = "";
	private String urlTitle = "";
	/**
	 * Set to true only in initViews, for type "2"; it is read through getContentLoaded.
	 */
	private boolean contentLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_msg_content);
		initViews();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		titleText = (TextView) findViewById(ViewIds.title);
		webView = (WebView) findViewById(ViewIds.webView);
		configureWebView(webView);
		webTitleText = (TextView) findViewById(ViewIds.textview_wbtitle);
		hintText = (TextView) findViewById(ViewIds.textview_hint);
		refreshButton = (Button) findViewById(ViewIds.btn_refresh);
		refreshButton.setOnClickListener(clickListener);
		// Hidden before the client is attached, so it starts hidden until the client changes it.
		refreshButton.setVisibility(View.GONE);
		webView.setWebViewClient(new MessageWebViewClient(this, webView, hintText, refreshButton));
		webView.setDownloadListener(new WebDownloadListener(this));
		urlType = getIntent().getStringExtra("url_type");
		urlContent = getIntent().getStringExtra("url_content");
		urlTitle = getIntent().getStringExtra("url_title");
		// For any type other than "2", the WebView stays blank and contentLoaded stays false.
		if ("2".equals(urlType)) {
			titleText.setText(ResourceIds.v3_mysystemmessage);
			webTitleText.setText(urlTitle);
			setContentLoaded(true);
			webView.loadUrl(urlContent);
			webView.loadDataWithBaseURL("", urlContent, "text/html", "UTF-8", "");
			webTitleText.getPaint().setFakeBoldText(true);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView(WebView webView) {
		WebSettings webviewSetting = webView.getSettings();
		webviewSetting.setSaveFormData(false);
		webviewSetting.setSavePassword(false);
		webviewSetting.setNeedInitialFocus(false);
		webView.setScrollbarFadingEnabled(true);
		webviewSetting.setJavaScriptEnabled(true);
		webviewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// No cache is used, so every load goes to the network.
		webviewSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Images from the network are not loaded while this block is on.
		webView.getSettings().setBlockNetworkImage(true);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new MessageWebViewTouchListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A page with history consumes the key by going back; otherwise the activity finishes
			// and the event still goes to super.
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Package-private, so other classes in this package can read whether content was loaded.
	 */
	final boolean getContentLoaded() {
		return contentLoaded;
	}

	private void setContentLoaded(boolean contentLoaded) {
		this.contentLoaded = contentLoaded;
	}
}
