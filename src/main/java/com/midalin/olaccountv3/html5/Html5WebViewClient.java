/*
 * Routes every link the page opens and switches the container between spinner, WebView and error
 * panel as pages start, finish or fail. It keeps Html5Container.loadState in step with these
 * events.
 */
package com.midalin.olaccountv3.html5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.trade.utils.DialogUtils;

/**
 * Sends tel: and openqq: links and other sites' pages to external apps and loads the account
 * page's own site in the same WebView. Also drives the spinner and error panel.
 */
class Html5WebViewClient extends WebViewClient {
	final Html5Container owner;

	Html5WebViewClient(Html5Container owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Parsed once, before the scheme checks. A URL without an authority has a null host, so if
		// it is neither tel: nor openqq: it skips the foreign-host test and loads in place.
		String host = Uri.parse(url).getHost();
		// 拨打电话
		if (url.startsWith("tel:")) {
			PvUvRecorder.getInstance().addRecord("31002", "3100205");
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				owner.context.startActivity(intent);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// 在线qq
		} else if (url.startsWith("openqq:")) {
			String qq = "";
			try {
				// For "openqq:12345" this gives "12345". For "openqq:" alone, split returns one
				// element and [1] throws; qq stays "" and no toast is shown.
				qq = url.split(":")[1];
				String qqZxUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
				Intent qqZxIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(qqZxUrl));
				owner.context.startActivity(qqZxIntent);
			} catch (Exception ex) {
				ex.printStackTrace();
				if (!"".equals(qq))
					DialogUtils.showToast(owner.context, "启动QQ异常，请手动联系QQ:"
							+ qq);
			}
		} else if (host != null && !host.equals(Uri.parse(owner.url).getHost())) {
			// 外站链接交给浏览器, openJs 只留给开户页
			try {
				owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			view.loadUrl(url);
		}
		// Every branch returns true, so the WebView never navigates on its own. Same-host pages
		// load only through the view.loadUrl call above.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.errorView.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.VISIBLE);
		// The WebView stays hidden while loading. onPageFinished shows it again only when
		// loadState is 0.
		view.setVisibility(View.GONE);
		if (owner.loadState == 1) {
			owner.loadState++;
		} else {
			owner.loadState = 0;
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.progressBar.setVisibility(View.GONE);

		if (owner.loadState != 0) {
			owner.loadState = 2;
			owner.errorView.setVisibility(View.VISIBLE);
			owner.webView.setVisibility(View.GONE);
		} else {
			owner.errorView.setVisibility(View.GONE);
			owner.webView.setVisibility(View.VISIBLE);
		}
		// Lifts the image block set in configureWebView after every finished page, whether or not
		// an error was seen.
		owner.webView.getSettings().setBlockNetworkImage(false);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Shows the panel immediately rather than waiting for onPageFinished. onPageFinished keeps
		// it shown because loadState is now non-zero.
		owner.loadState = 1;
		owner.progressBar.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
		owner.errorView.setVisibility(View.VISIBLE);

	}

}
