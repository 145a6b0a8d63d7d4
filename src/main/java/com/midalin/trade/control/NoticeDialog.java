/*
 * Shows institution notices one at a time in a dialog sized to 90% of the screen and sends the
 * user's agreement for each. The dialog sits in a static field that NoticeHandler,
 * NoticeLogoutListener and the managers also read and clear, so they all act on the same dialog.
 * Agree clicks send request id 1; onResponse turns its reply into handler messages (1 for the next
 * notice, 3 for a server message, 4 for a failure), and NoticeHandler moves on to the next notice
 * or, after the last one, to RiskManager.
 */
package com.midalin.trade.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.InstitutionNotice;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeViewIds;

import java.util.List;

public class NoticeDialog implements ResponseListener {
	InstitutionNotice notice;
	AlertDialog cancelAlert = null;
	/**
	 * Position of the next notice to show; showNotice reads it and then advances it.
	 */
	int index = 0;
	static Dialog dialog = null;
	/**
	 * Gate read by InstitutionNoticeManager, whose fetch is sent only while this is false.
	 */
	public static boolean dialogEnabled = true;
	List<InstitutionNotice> notices;
	Context context;
	RequestSender sender;
	UserInfo session;
	/**
	 * Created with the object, so it runs its messages on the thread that built this NoticeDialog.
	 */
	Handler handler = new NoticeHandler(this);
	private Button agreeButton;
	private Button cancelButton;

	public NoticeDialog(Context context, List<InstitutionNotice> notices,
			UserInfo session) {
		this.context = context;
		this.notices = notices;
		this.index = 0;

		this.session = session;

		// The constructor does all the work and quits quietly when the context is null or
		// finishing or the session is missing; the context must be an Activity because it is cast
		// to one.
		if (this.context == null || ((Activity) this.context).isFinishing()) {
			return;
		}

		if (this.session == null) {
			return;
		}

		// With no notices the dialog is skipped and the flow goes straight on to the risk check.
		if (notices != null && notices.size() > 0) {
			sender = new RequestSender(this);
			dialogEnabled = true;
			showNotice();
		} else {
			RiskManager.getInstance().requestRisks(context);
		}
	}

	/**
	 * When a dialog is already showing, the notice is still taken and the index advanced, but the
	 * visible content is not replaced.
	 */
	final void showNotice() {
		notice = notices.get(index);
		if(dialog == null || !dialog.isShowing()){
			dialog = new Dialog(context, TradeViewIds.v3_myDialog);
			dialog.setContentView(LayoutIds.v3_institutionstate_prompt);
			final int screenWidth = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
			final int screenHeight = dialog.getWindow().getWindowManager().getDefaultDisplay().getHeight();
			final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// On a 1080 by 1920 display this gives a 972 by 1728 pixel dialog.
			lp.height = (int)(screenHeight * 0.9);
			lp.width = (int)(screenWidth * 0.9);
			dialog.getWindow().setAttributes(lp);
			dialog.setCanceledOnTouchOutside(false);
			((TextView) dialog.findViewById(IdRes.publish_text)).setText(notice.getPublish());
			((TextView) dialog.findViewById(IdRes.publish_time_text))
			.setText(CommonUtils.formatDateTime(Long.valueOf(notice.getSendTime())));
			((TextView) dialog.findViewById(IdRes.publish_title_text)).setText(notice.getTitle());
			((TextView) dialog.findViewById(IdRes.notice_content_text)).setText(notice.getInstitutionContent());
			// The buttons may be absent from the layout, so listeners are attached only to those
			// found.
			agreeButton = (Button) dialog.findViewById(IdRes.btn_gree);
			if (agreeButton != null) {
				agreeButton.setOnClickListener(new NoticeAgreeListener(this));
			}
			cancelButton = (Button) dialog.findViewById(IdRes.btn_cancel);
			if (cancelButton != null) {
				cancelButton.setOnClickListener(new NoticeCancelListener(this));
			}
			dialog.setOnKeyListener(new NoticeKeyListener(this));
			dialog.show();
		}
		// The guard keeps index at most notices.size(), which NoticeHandler compares against to
		// decide whether another notice remains; with 2 notices, showing the first leaves index 1
		// and the second leaves 2, so the next agreement goes to the risk request.
		if (index < notices.size())
			index++;
	}

	@Override
	public void onResponse(boolean isSusccess,
			byte[] response, int requestId) {
		// Only the agreement reply is handled; the logout reply sent with id 2 falls through.
		switch (requestId) {
		case 1:
			if (isSusccess) {
				try {
					BaseResponse resp = ResponseParser3
							.parseBaseResponse(response);
					if (resp.getCode() == 0) {
						// Results go through the handler so dialog and toast work runs on the
						// handler's thread rather than the one delivering the response.
						handler.sendEmptyMessage(1);
					} else {
						Message msg = new Message();
						msg.what = 3;
						Bundle data = new Bundle();
						data.putString("msg", resp.getMessage());
						msg.setData(data);
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(4);
				}
			} else {
				handler.sendEmptyMessage(4);
			}
			break;
		}
	}

	final void broadcastAction(String action) {
		Intent i = new Intent();
		i.setAction(action);
		LocalBroadcastManager
		.getInstance(context.getApplicationContext()).sendBroadcast(i);
	}

	/**
	 * Sends the logout request to the trade URL with id 2; NoticeLogoutListener calls it during
	 * teardown.
	 */
	final void sendAcknowledge() {
		sender.send(OrderProtocol.buildLogoutRequest(),
				AppConfig.tradeUrl, 2);
	}

	/**
	 * The static is cleared only when the dialog is showing, so a built but hidden dialog stays
	 * referenced.
	 */
	public static void dismissDialog(){
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
