/*
 * Shows two message rows, each with a read or unread icon, a relative time and a summary, and
 * hides the first row when the saved module info says push is off. Every onResume shows a progress
 * dialog and sends two requests through one RequestSender: a message-list query and a
 * packet-service report. Both answers come back to onResponse and are told apart by request type.
 * The query answer fills the rows through showMessages, which compares each entry's id with a
 * last-read id kept in preferences. The report answer may replace the saved module info, after
 * which the first row's visibility is worked out again.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.http.HttpResponse;
import com.midalin.core.model.ttaccountv3.AccountEntry;
import com.midalin.core.model.ttaccountv3.AccountListResponse;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * 消息推送
 * 
 */
public class V3MessagePushGroup extends BaseActivity implements ResponseListener {
	private RelativeLayout punditLayout;
	private RelativeLayout systemLayout;
	private RelativeLayout lineLayout;
	private ImageView punditIcon;
	private ImageView systemIcon;
	private TextView punditTimeText;
	private TextView punditContentText;
	private TextView systemTimeText;
	private TextView systemContentText;
	/**
	 * Created in initData and shared by both requests; onResume sends through it, so initData must
	 * have run.
	 */
	private RequestSender httpHelper;
	/**
	 * Last parsed message list; showMessages reads it, so it must be assigned before that call.
	 */
	AccountListResponse response;
	/**
	 * Last-read ids, reloaded from preferences on every showMessages call; they default to 0 when
	 * nothing is saved.
	 */
	private int punditLastId;
	private int systemLastId;
	/**
	 * Request-type tags passed to send and matched in the onResponse switch.
	 */
	private final int queryRequestType = 1;
	/**
	 * Request code checked in onActivityResult before the detailed list is opened.
	 */
	private final int resultRequestCode = 20;
	private final int reportRequestType = 3;
	/**
	 * Starts true; recomputed from the saved module info in initData and again after every query
	 * or report answer.
	 */
	private boolean pushEnabled = true;
	private LinearLayout punditContentLayout;
	View.OnClickListener clickListener = new MessagePushGroupClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_msg_pushgroup);
		// initData must come first, because initViews reads pushEnabled to decide whether to hide
		// the first row.
		initData();
		initViews();
	}

	private void initData() {
		httpHelper = new RequestSender(this);
		pushEnabled = SessionCache.isPushEnabled(PreferenceUtils.getModuleInfo(this));
	}

	private void initViews() {
		((Button) findViewById(ViewIds.btn_set)).setOnClickListener(clickListener);
		((Button) findViewById(ViewIds.btn_back)).setOnClickListener(clickListener);
		punditLayout = (RelativeLayout) findViewById(ViewIds.rlayout_pundit_message);
		punditLayout.setOnClickListener(clickListener);
		systemLayout = (RelativeLayout) findViewById(ViewIds.rlayout_system_message);
		systemLayout.setOnClickListener(clickListener);
		lineLayout = (RelativeLayout) findViewById(ViewIds.relative_line_show);
		punditIcon = (ImageView) findViewById(ViewIds.imgview_pundit_message);
		systemIcon = (ImageView) findViewById(ViewIds.imgview_system_message);
		punditTimeText = (TextView) findViewById(ViewIds.txtview_pundit_message_time);
		punditContentText = (TextView) findViewById(ViewIds.txtview_pundit_message_content);
		systemTimeText = (TextView) findViewById(ViewIds.txtview_system_message_time);
		systemContentText = (TextView) findViewById(ViewIds.txtview_system_message_content);
		punditContentLayout = (LinearLayout) findViewById(ViewIds.llayout_pundit_message);
		// The null check covers layouts without this view; the divider line is hidden together
		// with the row.
		if (!pushEnabled && null != punditContentLayout) {
			punditContentLayout.setVisibility(View.GONE);
			lineLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		switch (requestType) {
		case queryRequestType:
			if (success) {
				try {
					response = AccountResponseParser.parseMessageList(data);
					dismissProgressDialog();
					// Only code 1 counts as success; any other code shows the server's message as
					// a toast.
					if (response != null && response.getCode() == 1) {
						showMessages();
					} else {
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					// The progress dialog is dismissed on every path, including parse errors and a
					// NumberFormatException thrown from showMessages.
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this, ResourceIds.v3_exception_get_data);
				}
			} else {
				dismissProgressDialog();
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			// no break: the handling below also runs for this response
		case reportRequestType:
			if (success) {
				HttpResponse httpResponse = new HttpResponse();
				try {
					httpResponse = ResponseParser2.parsePacketService(data);
					// Module info is overwritten only on code 1 with non-empty content, so a
					// failed or empty report keeps the value saved earlier.
					if (httpResponse.getCode() == 1 && !TextUtils.isEmpty(httpResponse.getContent())) {
						PreferenceUtils.saveModuleInfo(this, httpResponse.getContent());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Recomputed even when nothing was saved, so module info from earlier sessions still
			// decides visibility.
			pushEnabled = SessionCache.isPushEnabled(PreferenceUtils.getModuleInfo(this));
			if (!pushEnabled && null != punditContentLayout) {
				punditContentLayout.setVisibility(View.GONE);
				lineLayout.setVisibility(View.GONE);
			} else {
				punditContentLayout.setVisibility(View.VISIBLE);
				lineLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

	final void closeActivity() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result with request code 20 and RESULT_OK opens the list, with push type "1".
		if (requestCode == resultRequestCode && resultCode == RESULT_OK) {
			Intent messageCenter = new Intent(this, V3MessagePushList.class);
			messageCenter.putExtra("msg_push_type", "1");
			startActivity(messageCenter);
		}
	};

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	@Override
	protected void onResume() {
		showProgressDialog();
		// The account is sent only for a verified profile with a non-null account; otherwise an
		// empty string is sent. Because this runs on every resume, the rows and icons are
		// refreshed each time the activity comes back.
		if (SessionCache.getInstance().getUserProfile().isVerified() && SessionCache.getInstance().getUserProfile().getAccount() != null) {
			httpHelper.send(ProtocolRequests.getMsgClassifiedList("300103", SessionCache.getInstance().getUserProfile().getAccount()), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", queryRequestType);
		} else {
			httpHelper.send(ProtocolRequests.getMsgClassifiedList("300103", ""), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", queryRequestType);
		}
		// The report is sent right after the query; its answer is handled separately under
		// reportRequestType.
		sendReport();
		super.onResume();
	}

	public void sendReport() {
		httpHelper.send(RequestBuilder.buildPacketServiceRequest(), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", reportRequestType);
	}

	private void showMessages() {
		ArrayList<AccountEntry> entries = response.getEntries();
		if (entries != null && entries.size() > 0) {
			// Example: a saved pundit id of 5 with entry id "7" gives 7 > 5, so the icon shows
			// unread; entry id "5" shows read.
			punditLastId = PreferenceUtils.getInt(this, "spkey_msg_push_id_pundit", 0);
			systemLastId = PreferenceUtils.getInt(this, "spkey_msg_push_id_system", 0);
			for (AccountEntry accountEntry : entries) {
				// Entries whose url is neither "1" nor "2" are ignored. When several entries share
				// a url, the last one overwrites the row.
				if ("1".equals(accountEntry.getUrl())) {
					// An empty id counts as 0. A non-numeric id throws, and onResponse's catch
					// then shows the data-exception toast.
					int lastReadId = TextUtils.isEmpty(accountEntry.getId()) ? 0 : Integer.valueOf(accountEntry.getId()).intValue();
					if (lastReadId > punditLastId) {
						// 未读
						punditIcon.setBackgroundResource(DrawableIds.v3_ic_message_pundit_orange_unread);
					} else {
						// 已读
						punditIcon.setBackgroundResource(DrawableIds.v3_ic_message_pundit_orange_read);
					}
					if (null != punditTimeText) {
						punditTimeText.setText(CommonUtils.formatRelativeDate(accountEntry.getStatus()));
					}
					if (null != punditContentText) {
						punditContentText.setText(accountEntry.getSummary());
					}
				} else if ("2".equals(accountEntry.getUrl())) {
					int lastReadId = TextUtils.isEmpty(accountEntry.getId()) ? 0 : Integer.valueOf(accountEntry.getId()).intValue();
					if (lastReadId > systemLastId) {
						// 未读
						systemIcon.setBackgroundResource(DrawableIds.v3_ic_message_system_blue_unread);
					} else {
						// 已读
						systemIcon.setBackgroundResource(DrawableIds.v3_ic_message_system_blue_read);
					}
					if (null != systemTimeText) {
						systemTimeText.setText(CommonUtils.formatRelativeDate(accountEntry.getStatus()));
					}
					if (null != systemContentText) {
						systemContentText.setText(accountEntry.getSummary());
					}
				}
			}
		}
	}
}
