/*
 * Keeps the page views in step with WebView load events. onPageStarted shows the WebView and a
 * progress dialog, and onReceivedError swaps in the hint text. onPageFinished decides from
 * errorState which of the two stays visible, then unblocks images and dismisses the dialog. The
 * refresh button is shown here only when the activity is in single-URL mode.
 */
package com.midalin.olservicev3;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

public class WebPageClient extends WebViewClient {
	private TextView hintView;
	private WebView webView;
    private Button refreshButton;
    /**
     * 0：正常；onReceivedError时置为1，
     * 之后的onPageStarted将1变为2，否则归0。
     * onPageFinished时不为0则显示提示、隐藏webView并置为2。
     */
    private int errorState = 0;

    final V3WebActivity activity;

	public WebPageClient(V3WebActivity activity, WebView webView, TextView hintView, Button refreshButton) {
		super();
		this.activity = activity;
		this.hintView = hintView;
		this.webView = webView;
		this.refreshButton = refreshButton;
	}
	/**
	 * Every link is loaded in this same WebView instead of being handed to another app.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if(hintView.getVisibility() != View.GONE) {
			hintView.setVisibility(View.GONE);
		}
		if(refreshButton.getVisibility() != View.GONE) {
			refreshButton.setVisibility(View.GONE);
		}
		if (webView.getVisibility() != View.VISIBLE) {
			webView.setVisibility(View.VISIBLE);
		}
		activity.showProgressDialog();
        // Trace: start (0), error (1), finish (2, hint shown). Tapping refresh starts again at 2,
        // so the state drops to 0 and a clean finish shows the page. An error reported before
        // start leaves 2, which still shows the hint.
        if (errorState == 1) {
            errorState ++;
        } else {
            errorState = 0;
        }
	}
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (refreshButton.getVisibility() != View.VISIBLE && activity.isSingleUrlMode()) {
			refreshButton.setVisibility(View.VISIBLE);
		}
        // Only state 0 here restores the WebView and hides the hint.
        if (errorState != 0) {
            errorState = 2;
            hintView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
        // Cleared on every finish, whether or not an error occurred.
        webView.getSettings().setBlockNetworkImage(false);
        activity.dismissProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
        errorState = 1;
		if (webView.getVisibility() != View.GONE) {
			webView.setVisibility(View.GONE);
		}
		if (hintView.getVisibility() != View.VISIBLE) {
			hintView.setVisibility(View.VISIBLE);
		}
		if (refreshButton.getVisibility() != View.VISIBLE && activity.isSingleUrlMode()) {
			refreshButton.setVisibility(View.VISIBLE);
		}
        activity.dismissProgressDialog();
	}
}
