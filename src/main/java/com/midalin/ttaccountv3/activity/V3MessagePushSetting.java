/*
 * Shows the push switch and, for verified users, a list of push settings fetched from the server.
 * The main switch image comes from the "spkey_msg_push_switch" preference, which defaults to on.
 * loadData sends the query only when the profile is verified. onResponse fills a
 * PushSettingAdapter with the parsed items and shows hideLayout only when there are items and the
 * module info says push is enabled. Tapping an item opens a dialog that is built once; its two
 * buttons show that item's selected and visible flags. Answers to the update request type only
 * surface failures, as toasts.
 */
package com.midalin.ttaccountv3.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.ttaccountv3.GroupListResponse;
import com.midalin.core.model.ttaccountv3.SelectableItem;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.adapter.PushSettingAdapter;

import java.util.ArrayList;

/**
 * 推送设置界面
 *
 */
public class V3MessagePushSetting extends BaseActivity implements ResponseListener {
	protected static final SessionCache appCache = SessionCache.getInstance();
	private PushSettingAdapter settingAdapter;
	/**
	 * The main switch; openButton and closeButton exist only after createConfigDialog has run.
	 */
	Button switchButton;
	Button openButton;
	Button closeButton;
	RequestSender httpHelper;
	private ListView listView;
	private TextView emptyView;
	private LinearLayout hideLayout;
	private final int queryRequestType = 1;
	private final int updateRequestType = 2;
	boolean pushEnabled = true;
	/**
	 * -1 until the dialog is first opened; after that, the position of the item being edited.
	 */
	int selectedIndex = -1;
	/**
	 * Replaced wholesale by the items of each successful query answer; showConfigDialog indexes
	 * into it.
	 */
	ArrayList<SelectableItem> settings = new ArrayList<SelectableItem>();
	View.OnClickListener backListener = new MessagePushSettingClickListener(this);
	/**
	 * Built lazily on the first item tap and reused for every later tap.
	 */
	Dialog configDialog;
	AdapterView.OnItemClickListener itemClickListener = new MessagePushSettingItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_msg_pushsetting);
		// loadData runs first because it sets pushEnabled, which initViews reads to pick the
		// switch image.
		loadData();
		initViews();
	}

	private void loadData() {
		httpHelper = new RequestSender(this);
		pushEnabled = PreferenceUtils.getBoolean(this, "spkey_msg_push_switch", true);
		if (appCache.getUserProfile().isVerified()) {
			// The progress dialog is shown only when a query is actually sent, and onResponse
			// dismisses it on every query path.
			showProgressDialog();
			httpHelper.send(ProtocolRequests.queryPushNotificationSet(appCache.getUserProfile().getAccount(), "301003"), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", queryRequestType);
		}
	}

	private void initViews() {
		((Button) findViewById(ViewIds.btn_back)).setOnClickListener(backListener);
		switchButton = (Button) findViewById(ViewIds.btn_switch);
		switchButton.setOnClickListener(new MessagePushSwitchClickListener(this));
		if (pushEnabled) {
			switchButton.setBackgroundResource(DrawableIds.v3_ic_switch_roundrect_blue_open);
		} else {
			switchButton.setBackgroundResource(DrawableIds.v3_ic_switch_roundrect_white_close);
		}
		initListView();
	}

	private void initListView() {
		hideLayout = (LinearLayout) findViewById(ViewIds.layout_hide);
		// Kept hidden until a query answer brings at least one item.
		hideLayout.setVisibility(View.GONE);
		listView = (ListView) findView(ViewIds.listview);
		emptyView = (TextView) findViewById(ViewIds.empty_view);
		listView.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		switch (requestType) {
		case queryRequestType:
			if (success) {
				try {
					GroupListResponse response = AccountResponseParser.parsePushSettings(data);
					// Code 1 with an empty item list shows the empty view and leaves hideLayout
					// hidden.
					if (1 == response.getCode()) {
						dismissProgressDialog();
						settings = response.getItems();
						if (settings.size() > 0) {
							hideLayout.setVisibility(View.VISIBLE);
							settingAdapter = new PushSettingAdapter(this, settings);
							listView.setAdapter(settingAdapter);
							// A new adapter is built for each answer instead of reusing the old
							// one.
							settingAdapter.notifyDataSetInvalidated();
						} else {
							listView.setEmptyView(emptyView);
						}
					} else {
						listView.setEmptyView(emptyView);
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					listView.setEmptyView(emptyView);
					dismissProgressDialog();
					DialogUtils.showToastResId(this, ResourceIds.v3_exception_get_data);
					e.printStackTrace();
				}
			} else {
				dismissProgressDialog();
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			// Checked after every query answer, even a successful one, so push-disabled module
			// info hides the list again.
			if (!SessionCache.isPushEnabled(PreferenceUtils.getModuleInfo(this))) {
				hideLayout.setVisibility(View.GONE);
			}
			break;
		case updateRequestType:
			if (success) {
				try {
					BaseResponse response = AccountResponseParser.parseRetcodeOnly(data);
					// A successful update is silent; only a code other than 1 shows the server
					// message.
					if (1 != response.getCode()) {
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					DialogUtils.showToastResId(this, ResourceIds.v3_exception_get_data);
					e.printStackTrace();
				}
			} else {
				DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Maps a boolean to the open or closed switch image; it is used for both the main switch and
	 * the dialog buttons.
	 */
	void setSwitchBackground(Button btn, boolean isOn) {
		if (isOn) {
			btn.setBackgroundResource(DrawableIds.v3_ic_switch_roundrect_blue_open);
		} else {
			btn.setBackgroundResource(DrawableIds.v3_ic_switch_roundrect_white_close);
		}
	}

	void showConfigDialog(int position) {
		if (null == configDialog) {
			configDialog = createConfigDialog();
		}
		// A tap while the dialog is showing is ignored, so selectedIndex stays on the item being
		// edited.
		if (!configDialog.isShowing()) {
			selectedIndex = position;
			SelectableItem item = settings.get(selectedIndex);
			// The open button reflects isSelected and the close button reflects isVisible of the
			// chosen item.
			setSwitchBackground(openButton, item.isSelected());
			setSwitchBackground(closeButton, item.isVisible());
			configDialog.show();
		}
	}

	/**
	 * Builds a dialog with no title and a transparent window background. It also assigns
	 * openButton and closeButton, which showConfigDialog needs before it can set their images.
	 */
	private Dialog createConfigDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		View dialogView = View.inflate(this, LayoutIds.v3_ttaccount_dialog_push_config, null);
		Button cancelButton = (Button) dialogView.findViewById(ViewIds.btn_cancel);
		cancelButton.setOnClickListener(new MessagePushDialogClickListener(this));
		openButton = (Button) dialogView.findViewById(ViewIds.btn_switch_o);
		closeButton = (Button) dialogView.findViewById(ViewIds.btn_switch_c);
		// Both dialog buttons use the same listener class as the main switch, each with its own
		// instance.
		openButton.setOnClickListener(new MessagePushSwitchClickListener(this));
		closeButton.setOnClickListener(new MessagePushSwitchClickListener(this));
		dialog.setContentView(dialogView);
		return dialog;
	}

	final void exitPage() {
		this.finish();
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}
}
