package com.midalin.trade.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.model.http.RiskItem;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.TradeViewIds;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;

/**
 * Shows risk items one at a time in a shared static dialog; each item's confirm type picks the
 * button set.
 */
public class RiskDialog implements ResponseListener {
	RiskItem risk;
	int index = 0;
	private Dialog progressDialog = null;
	static Dialog dialog = null;
	public static boolean dialogEnabled = true;
	Handler handler = new RiskHandler(this);
	Context context;
	List<RiskItem> risks;
	RequestSender sender;
	UserInfo account;
	private WebView webView;
	private LinearLayout decisionButtons;
	private LinearLayout commonButtons;
	private Button agreeButton;
	private Button refuseButton;
	private Button cancelButton;
	private Button commonButton;

	public RiskDialog(Context context, List<RiskItem> risks, UserInfo account) {
		this.context = context;
		this.risks = risks;
		this.index = 0;

		this.account = account;

		// Callers must pass an Activity; a finishing one, an empty list or a null account shows
		// nothing.
		if (this.context == null || (this.context != null && ((Activity) this.context).isFinishing())) {
			return;
		}
		if (!(risks.size() > 0)) {
			return;
		}

		if (this.account == null) {
			return;
		}
		sender = new RequestSender(this);
		dialogEnabled = true;
		showRisk();

	}

	/**
	 * As with notices, risk and index still move on when a dialog is already showing and nothing
	 * is rebuilt.
	 */
	final void showRisk() {
		risk = risks.get(index);
		if(dialog == null || (dialog != null && !dialog.isShowing())){
			dialog = new Dialog(context ,TradeViewIds.v3_myDialog);
			dialog.setContentView(LayoutIds.v3_investrisk_prompt);
			
			final int cFullFillWidth = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
			final int cFullFillHeight = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
			
			final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// 90% of each screen side, e.g. 720 x 1280 gives 648 x 1152.
			lp.height = (int)(cFullFillHeight * 0.9);
			lp.width = (int)(cFullFillWidth * 0.9);
			
			dialog.getWindow().setAttributes(lp);

			
			((TextView) dialog.findViewById(IdRes.textview_title)).setText(risk
					.getTitle());
			// Neither back nor an outside touch closes it; only the buttons move on.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			webView = (WebView) dialog.findViewById(IdRes.webview_content);
			configureWebView(webView);
			webView.setWebViewClient(new RiskWebViewClient(this, webView));
			webView.loadUrl(risk.getUrl());
			webView.setFocusable(false);
			webView.setFocusableInTouchMode(false);
			decisionButtons = (LinearLayout) dialog
			.findViewById(IdRes.llayout_btn_refuse_gree);
			commonButtons = (LinearLayout) dialog.findViewById(IdRes.llayout_btn_common);
			agreeButton = (Button) dialog.findViewById(IdRes.btn_gree);
			refuseButton = (Button) dialog.findViewById(IdRes.btn_refuse);
			cancelButton = (Button) dialog.findViewById(IdRes.btn_cancel);
			commonButton = (Button) dialog.findViewById(IdRes.btn_common);
			// "N": one confirm button plus cancel. "Y": agree and refuse, cancel skips. "A": a
			// close button only, cancel hidden. Other types keep the layout defaults and attach no
			// listeners.
			if ("N".equals(risk.getConfirmType())) {
				if (decisionButtons != null)
					decisionButtons.setVisibility(View.GONE);
				if (commonButtons != null) {
					commonButtons.setVisibility(View.VISIBLE);
				}
				if (commonButton != null) {
					commonButton.setText(TradeStringIds.v3_confirm1);
					commonButton.setOnClickListener(new RiskAgreeListener(this));
				}
				if (cancelButton != null) {
					cancelButton.setOnClickListener(new RiskCancelListener(this));
				}
			} else if ("Y".equals(risk.getConfirmType())) {
				if (commonButtons != null)
					commonButtons.setVisibility(View.GONE);
				if (decisionButtons != null) {
					decisionButtons.setVisibility(View.VISIBLE);
				}
				if (agreeButton != null) {
					agreeButton.setText(TradeStringIds.v3_confirm1);
					agreeButton.setOnClickListener(new RiskAgreeListener(this));
				}
				if (refuseButton != null) {
					refuseButton.setText(TradeStringIds.v3_refuse);
					// Refuse shares RiskAgreeListener, which tells the buttons apart by view id.
					refuseButton.setOnClickListener(new RiskAgreeListener(this));
				}
				if (cancelButton != null) {
					cancelButton.setOnClickListener(new RiskConfirmListener(this));
				}
			} else if ("A".equals(risk.getConfirmType())) {
				
				if (decisionButtons != null) {
					decisionButtons.setVisibility(View.GONE);
				}
				if (cancelButton != null) {
					cancelButton.setVisibility(View.GONE);
				}
				if (commonButtons != null) {
					commonButtons.setVisibility(View.VISIBLE);
				}
				if (commonButton != null) {
					commonButton.setText(TradeStringIds.v3_close);
					commonButton.setOnClickListener(new RiskCloseListener(this));
				}
			}
			dialog.show();
		}
		// index stops at risks.size(), which RiskHandler reads as "all risks shown".
		if (index < risks.size())
			index++;
	}

	/**
	 * Pages always come from the network, never from the cache.
	 */
	private void configureWebView(WebView webView) {
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// images are unblocked once the page has finished loading
		webView.getSettings().setBlockNetworkImage(true);
	}

	@Override
	public void onResponse(boolean isSusccess,
			byte[] response, int requestId) {
		// Confirm (1) and refuse (2) both move to the next risk whatever the outcome; the parsed
		// reply is not checked.
		switch (requestId) {
		case 1:
			if (isSusccess) {
				try {
					ResponseParser3.parseBaseResponse(
							response);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			} else {
				handler.sendEmptyMessage(1);
			}
			break;
		case 2:
			if (isSusccess) {
				try {
					ResponseParser3.parseBaseResponse(
							response);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(1);
				}
			} else {
				handler.sendEmptyMessage(1);
			}
			break;
		}
	}

	final void showProgress() {

		// A progress dialog already showing is reused, so repeated page starts never stack them.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = DialogUtils.showProgressDialog(context);
		}
	}

	final void hideProgress() {

		// Any exception while dismissing still drops the reference, so the next showProgress
		// builds a new one.
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			progressDialog = null;
		}
	}
	
	public static void dismissDialog(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
