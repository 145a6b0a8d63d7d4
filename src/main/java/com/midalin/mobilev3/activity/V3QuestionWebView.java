/*
 * Activity screen that shows a web page chosen by the "urltype" extra. Type 0 loads the
 * instructions page from a URL picked by AppConfig.releaseType. Type 2 renders a question's HTML
 * answer under its title, both taken from the extras. setupWebView fixes the WebView settings
 * before the client, download listener and content are set, and the back key steps through web
 * history before closing the screen. The loaded flag is true for the instructions page and false
 * for an answer, and isLoaded exposes it to the helper listeners built with this activity.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.utils.AppConfig;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

public class V3QuestionWebView extends BaseActivity  {
	private Button backButton; 
	private TextView titleView;
 
	private int urlType = -1;
	private String url = "";
	private String questionTitle = "";
	private String questionContent = "";
 
	Context context=this;
	private RelativeLayout faqLayout;
	private TextView moreTextView;
	WebView webView;
	Button refreshButton;
	TextView hintView;
	private RelativeLayout wbTitleLayout;
	private TextView wbTitleView;



	private boolean loaded = false;
	final boolean isLoaded() {
		return loaded;
	}

	private void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_me_question_webview);
		
		initViews();
	}

	private void initViews() {
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(backClickListener);

		Bundle bundle = getIntent().getExtras();
		urlType = bundle.getInt("urltype", -1);
 
		titleView = (TextView) findViewById(ViewIds.title);
		faqLayout = (RelativeLayout)findViewById(ViewIds.layout_mquestion);
		moreTextView = (TextView)findViewById(ViewIds.moretext);
		 webView =(WebView) findViewById(ViewIds.webView);
		 setupWebView(webView);
		wbTitleLayout=(RelativeLayout)findViewById(ViewIds.wbtitle_layout);
		wbTitleView=(TextView) findViewById(ViewIds.textview_wbtitle);
		hintView = (TextView) findViewById(ViewIds.textview_hint);
		refreshButton = (Button) findViewById(ViewIds.btn_refresh);
		refreshButton.setOnClickListener(new WebReloadClickListener(this));
		 
		 
		 
		 //加载webview并设置标题   
		 webView.setWebViewClient(new WebPageClient(this, webView, hintView, refreshButton));
		 
			 webView.setDownloadListener(new WebDownloadListener(this));
		 // Any urltype other than 0 or 2, including the -1 default, matches neither branch, so
		 // nothing is loaded and only the back and refresh buttons are wired.
		 if (urlType == 0) {
				titleView.setText(ResourceIds.v3_instructions);
				faqLayout.setVisibility(View.GONE);
				wbTitleLayout.setVisibility(View.GONE);
				setLoaded(true);
 
				// Release types other than "VA" and "VB" call finish() instead of choosing a page
				// URL.
				if ("VA".equals(AppConfig.releaseType)) {
					url = "http://z.host.example:10811/doc/V3/index.html";
				} else if ("VB".equals(AppConfig.releaseType)) {
					url = "http://z.host.example:10811/doc2/V3/index.html";
				} else {
					finish();
				}
				webView.loadUrl(url);
			} else if (urlType == 2) {
				titleView.setText(ResourceIds.v3_faq);
				faqLayout.setVisibility(View.VISIBLE);
				faqLayout.setOnClickListener(backClickListener);           
				moreTextView .getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线				 
				wbTitleLayout.setVisibility(View.VISIBLE);
				setLoaded(false);
				// Title and HTML come from the extras as given; the HTML is rendered as a string
				// and not fetched from a URL.
				questionTitle = bundle.getString("questionTitle");
				questionContent = bundle.getString("questionContent");
				wbTitleView.setText(questionTitle);
				webView.loadDataWithBaseURL("",questionContent, "text/html", "UTF-8", "");
			}
	}
	/**
	 * Form data and passwords are not saved and focus is not taken on load. JavaScript is on and
	 * may open windows, the cache is off so every load goes to the network, and network images are
	 * blocked.
	 */
	private void setupWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		 webSettings.setSaveFormData(false); 
		 webSettings.setSavePassword(false); 
		 webSettings.setNeedInitialFocus(false);
		 webView.setScrollbarFadingEnabled(true); 

		 webSettings.setJavaScriptEnabled(true); 
		 webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		       webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
 
		   webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		  webView.getSettings().setBlockNetworkImage(true);

		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebTouchListener(this));

	}
	 
	//页面回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With web history, the back key goes back one page and is consumed. Without history the
		// activity finishes, and the key still passes on to super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
            if(webView!=null&&webView.canGoBack()){
          	  
               webView.goBack();//返回上一页面
 			   return true;		  
	        } else {
	             finish();
	        }
 		}
		return super.onKeyDown(keyCode, event);
	}
	
	View.OnClickListener backClickListener = new WebBackClickListener(this);

}
