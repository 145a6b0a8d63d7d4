/*
 * Screen that shows web content in a WebView, in one of two modes chosen by the launching intent's
 * urltype extra. Type 0 loads a remote URL and allows the refresh button; type 2 renders a
 * question's HTML body under its title. WebPageClient, WebButtonListener and WebViewTouchListener
 * all receive this activity and read webView, hintView, refreshButton and isSingleUrlMode.
 * initViews must therefore assign those fields before any page event arrives.
 */
package com.midalin.olservicev3;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.mobilev3.activity.WebDownloadListener;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

public class V3WebActivity extends BaseActivity {
	private Button backButton;
	Button refreshButton;
	WebView webView;
	private TextView titleView;// 主title
	private TextView wbTitleView;
	TextView hintView;// 提示信息，加载出错时显示
	private RelativeLayout wbTitleLayout;
	private int urlType = -1;//0：vip url，2：问题与回答
	private String url = "";
	private String questionTitle = "";
	private String questionContent = "";

	/**
	 * True only for urltype 0; WebPageClient shows the refresh button only when this is set.
	 */
	private boolean singleUrlMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_online_web);
		initViews();
	}

	/**
	 * Shared by the back and refresh buttons; WebButtonListener tells them apart by view id.
	 */
	View.OnClickListener clickListener = new WebButtonListener(this);

	private void initViews() {
		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(clickListener);
		refreshButton = (Button) findViewById(ViewIds.btn_refresh);
		refreshButton.setOnClickListener(clickListener);
		webView = (WebView) findViewById(ViewIds.webView);
		configureWebView(webView);
		wbTitleLayout = (RelativeLayout) findViewById(ViewIds.layout_wbtitle);
		wbTitleView = (TextView) wbTitleLayout.findViewById(ViewIds.textview_wbtitle);
        titleView = (TextView) findViewById(ViewIds.title);
		hintView = (TextView) findViewById(ViewIds.textview_hint);
		// Set before either load below, so the first page's start, error and finish callbacks
		// reach the client.
		webView.setWebViewClient(new WebPageClient(this, webView, hintView, refreshButton));
		webView.setDownloadListener(new WebDownloadListener(this));
		// The launching intent must carry extras. A urltype other than 0 or 2 loads nothing and
		// leaves the title unset.
		urlType = getIntent().getExtras().getInt("urltype", -1);
		if (urlType == 0)
        {
            wbTitleLayout.setVisibility(View.GONE);
            setSingleUrlMode(true);
            url = getIntent().getExtras().getString("url");
			titleView.setText(url);
            webView.loadUrl(url);
        }
		else if (urlType == 2)
		{
            titleView.setText(getResources().getString(ResourceIds.v3_faq));
			wbTitleLayout.setVisibility(View.VISIBLE);
			setSingleUrlMode(false);
			questionTitle = getIntent().getExtras().getString("questionTitle");
			questionContent = getIntent().getExtras().getString("questionContent");
			wbTitleView.setText(questionTitle);
			// The question body is HTML text rather than a URL, so it is loaded as data.
			webView.loadDataWithBaseURL("", questionContent, "text/html", "UTF-8", "");
		}
	}

	private void configureWebView(WebView webView) {
		WebSettings webSetings = webView.getSettings();
		webSetings.setSaveFormData(false);
		webSetings.setSavePassword(false);
		webSetings.setNeedInitialFocus(false);
		webView.setScrollbarFadingEnabled(true);
		webSetings.setJavaScriptEnabled(true);
		webSetings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// Images stay blocked during the first load; WebPageClient.onPageFinished unblocks them.
		webView.getSettings().setBlockNetworkImage(true);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebViewTouchListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first; with nothing to go back to, the screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	final boolean isSingleUrlMode() {
		return this.singleUrlMode;
	}

	private void setSingleUrlMode(boolean singleUrlMode) {
		this.singleUrlMode = singleUrlMode;
	}
}
