/*
 * Page script calls these methods on a WebView thread rather than the main thread. So screen
 * changes go out as messages on the activity's Handler, and the continue-or-restart dialog is
 * built inside handler.post. Records are kept in SharedPreferences. getRecord and saveRecord read
 * and write them, and openAccount calls getRecord to decide whether to ask before starting.
 */
package com.midalin.olaccountv3.html5;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.midalin.olaccountv3.activity.V3OpenAccountActivity;
import com.midalin.olaccountv3.model.OpenAccountRecord;
import com.midalin.trade.utils.DialogUtils;

/**
 * The object page script sees as "openJs". The constructor requires c to be a
 * V3OpenAccountActivity; any other context throws ClassCastException.
 * 开户页经它切换界面 (OpenAccountHandler 的消息 11-15) 并存下开户记录: 已完成的 (状态 "-1") 以 ";" 连在
 * openaccountover_v3, 未完成的实盘/模拟盘各一条在 openaccountnooversp_v3 / openaccountnoovermn_v3。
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
		// The Handler is fetched once here, so every message reaches the activity that created
		// this bridge.
		this.handler = ((V3OpenAccountActivity) c).getHandler();
		// "v3_midalin" preferences, private to the app.
		this.pref = c.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE);
	}

	/** 未完成记录的键: "1" 实盘, 其余模拟盘 */
	private static String unfinishedKey(String type) {
		// A null type, "0" or any value other than "1" maps to the 模拟盘 key.
		return "1".equals(type) ? "openaccountnooversp_v3" : "openaccountnoovermn_v3";
	}

	/** 首页选了开户类型: 有同类未完成的记录时先问继续 (13) 还是重新开户 (14) */
	@JavascriptInterface
	public void openAccount(final String type) {
		// No saved record of this type (never saved, or removed) sends message 14 straight away,
		// without a dialog.
		if (TextUtils.isEmpty(getRecord(type))) {
			handler.obtainMessage(14, type).sendToTarget();
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Repeated calls while the dialog is open are ignored, so dialogs do not stack.
				// The dialog field always holds the last one shown.
				if (dialog != null && dialog.isShowing()) {
					return;
				}
				dialog = DialogUtils.showTwoButtonDialog(context, null, "您有未完成的开户申请，是否继续？", "继续",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								handler.obtainMessage(13, type).sendToTarget();
							}
						}, "重新开户", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// The old record is removed before message 14 is sent, so a later
								// getRecord for this type returns "".
								pref.edit().remove(unfinishedKey(type)).commit();
								handler.obtainMessage(14, type).sendToTarget();
							}
						});
			}
		});
	}

	/** 页面自己进到开户的某一步 */
	@JavascriptInterface
	public void showStep(String type) {
		handler.obtainMessage(12, type).sendToTarget();
	}

	/** 回到开户首页 */
	@JavascriptInterface
	public void backIndex() {
		handler.sendEmptyMessage(11);
	}

	/** 在首页再按返回: 关闭开户页 */
	@JavascriptInterface
	public void exit() {
		handler.sendEmptyMessage(15);
	}

	/** 该类型未完成的记录 (续办时页面由它填回), 没有时为 "" */
	@JavascriptInterface
	public String getRecord(String type) {
		return pref.getString(unfinishedKey(type), "");
	}

	/** 存下页面给的记录: 完成的加入已完成列表并清掉同类未完成的, 否则作为该类型的未完成记录 */
	@JavascriptInterface
	public void saveRecord(String record) {
		// The key comes from the parsed record's own account type, not from any argument.
		OpenAccountRecord openaccount = new OpenAccountRecord(record);
		SharedPreferences.Editor editor = pref.edit();
		String key = unfinishedKey(openaccount.getAccountType());
		if ("-1".equals(openaccount.getStatus())) {
			String finishedRecords = pref.getString("openaccountover_v3", "");
			// Finished records accumulate: with "" stored, saving A stores "A", and then saving B
			// stores "A;B".
			editor.putString("openaccountover_v3",
					TextUtils.isEmpty(finishedRecords) ? record : finishedRecords + ";" + record);
			editor.remove(key);
		} else {
			editor.putString(key, record);
		}
		// commit writes synchronously on the calling script thread.
		editor.commit();
	}
}
