package com.midalin.olaccountv3.html5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.webkit.WebView;

import com.midalin.olaccountv3.activity.V3OpenAccountActivity;

/**
 * The object page script sees as "openJs". The constructor requires c to be a
 * V3OpenAccountActivity; any other context throws ClassCastException.
 */
final class JsBridge {
	final Html5Container owner;
	private AlertDialog dialog;
	private Context context;
	private WebView webView;
	private Handler handler;
	private SharedPreferences pref;

	public JsBridge(Html5Container owner, Context c, WebView web) {
		this.owner = owner;
		this.dialog = null;
		this.context = c;
		this.webView = web;
		this.handler = ((V3OpenAccountActivity) c).getHandler();
		// "v3_midalin" preferences, private to the app.
		this.pref = c.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE);
	}
}
