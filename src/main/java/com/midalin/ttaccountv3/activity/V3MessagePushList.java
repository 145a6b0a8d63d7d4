/*
 * Shows a paged list of messages for one push type, taken from the "msg_push_type" extra, with the
 * title chosen by that type. onCreate requests the first page by passing 0 and 10. onLoadMore asks
 * for the next range starting at the adapter's current count. Each successful answer appends its
 * groups to messages, and the adapter is given that list again. An empty page stops paging with
 * showNoMoreData and, when nothing has been loaded at all, shows the empty view. Tapping a row
 * hands the row's remark to UmengPushManager and its type, status, id and title to
 * PushMessageHandler.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.AccountGroupResponse;
import com.midalin.core.model.ttaccountv3.GroupItem;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.xlist.V3XListView;
import com.midalin.trade.view.xlist.XListViewListener;
import com.midalin.ttaccountv3.adapter.MessageListAdapter;
import com.midalin.ttaccountv3.push.PushMessageHandler;
import com.midalin.ttaccountv3.push.UmengPushManager;

import java.util.ArrayList;

/**
 * 明细列表
 *
 */
public class V3MessagePushList extends BaseActivity implements AdapterView.OnItemClickListener, ResponseListener, XListViewListener {
	protected static final CacheManager dataCache = CacheManager.getInstance();
	private V3XListView listView;
	View.OnClickListener backListener = new MessagePushListClickListener(this);
	private final int loadRequestType = 1;
	private RequestSender httpHelper;
	private String pushType;
	private TextView emptyView;
	/**
	 * Static, so it is shared by every instance; initViews assigns a fresh adapter each time the
	 * activity is created.
	 */
	private static MessageListAdapter messageAdapter;
	/**
	 * Grows with every page and is only ever appended to; row positions index into it.
	 */
	private ArrayList<GroupItem> messages = new ArrayList<GroupItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_msg_pushlist);
		// requestMessages must run before initViews, because it sets pushType, which initViews
		// uses for the title and the adapter.
		requestMessages();
		initViews();
	}

	private void requestMessages() {
		httpHelper = new RequestSender(this);
		pushType = getIntent().getStringExtra("msg_push_type");
		if (TextUtils.isEmpty(pushType)) {
			finish();
		}
		if (SessionCache.getInstance().getUserProfile().isVerified() && SessionCache.getInstance().getUserProfile().getAccount() != null) {
			httpHelper.send(ProtocolRequests.getMsgDetailedList(pushType, SessionCache.getInstance().getUserProfile().getAccount(), 0, 10, "300103"), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", 1);
		} else {
			httpHelper.send(ProtocolRequests.getMsgDetailedList(pushType, "", 0, 10, "300103"), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", 1);
		}
	}

	private void initViews() {
		((Button) findViewById(ViewIds.btn_back)).setOnClickListener(backListener);
		// Type "2" gets the system-message title and type "1" the my-message title; any other
		// value keeps the layout's default.
		if ("2".equals(pushType)) {
			((TextView) findViewById(ViewIds.txvtitletext)).setText(getResources().getString(ResourceIds.v3_mysystemmessage));
		} else if ("1".equals(pushType)) {
			((TextView) findViewById(ViewIds.txvtitletext)).setText(getResources().getString(ResourceIds.v3_mymessage));
		}
		listView = (V3XListView) findViewById(ViewIds.pull_down_view);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		// Pull-to-refresh is off; only pull-to-load-more drives requests, and onRefresh merely
		// stops the indicator.
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(this);
		listView.setDividerHeight(0);
		listView.setFooterDividersEnabled(false);
		emptyView = (TextView) findViewById(ViewIds.txvemptyshow);
		messageAdapter = new MessageListAdapter(this, pushType);
		if (messages != null) {
			messageAdapter.setItems(messages);
		}
		listView.setAdapter(messageAdapter);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestType) {
		switch (requestType) {
		case loadRequestType:
			if (success) {
				try {
					AccountGroupResponse response = AccountResponseParser.parseOperationMessageList(data);
					if (response.getCode() == 1) {
						ArrayList<GroupItem> entries = new ArrayList<GroupItem>();
						entries = response.getGroups();
						// A non-empty page is appended. An empty page means there is no more data.
						if (entries.size() > 0) {
							for (GroupItem item : entries) {
								messages.add(item);
							}
						} else {
							// The empty view is attached only when nothing has been loaded, so
							// existing rows stay visible at the end of the list.
							if (messageAdapter.getCount() == 0 && emptyView != null) {
								listView.setEmptyView(emptyView);
							}
							if (listView != null) {
								listView.showNoMoreData();
							}
							// Leaves the switch here, so the adapter is not updated and
							// stopLoadMore is not called for an empty page.
							break;
						}
						if (messageAdapter == null) {
							messageAdapter = new MessageListAdapter(this, pushType);
							messageAdapter.setItems(messages);
							listView.setAdapter(messageAdapter);
							messageAdapter.notifyDataSetChanged();
						} else {
							// The same accumulated list is passed again, and notifyDataSetChanged
							// redraws every loaded row.
							messageAdapter.setItems(messages);
							messageAdapter.notifyDataSetChanged();
						}

						listView.stopLoadMore();
					} else {
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		listView.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		if (SessionCache.getInstance().getUserProfile().isVerified() && SessionCache.getInstance().getUserProfile().getAccount() != null) {
			// Example: with 10 rows loaded, the next request passes 10 and 19, so each later page
			// spans the current count to count plus 9.
			httpHelper.send(ProtocolRequests.getMsgDetailedList(pushType, SessionCache.getInstance().getUserProfile().getAccount(), messageAdapter.getCount(), messageAdapter.getCount() + 9, "300103"), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", 1);
		} else {
			httpHelper.send(ProtocolRequests.getMsgDetailedList(pushType, "", messageAdapter.getCount(), messageAdapter.getCount() + 9, "300103"), "http://z.msgpush.example:10811/ospinterface/httpReportServlet", loadRequestType);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row's remark is set as the push token before the handler processes the
		// record.
		UmengPushManager.getInstance(this).setPushToken(messages.get(position).getRemark());
		PushMessageHandler handler = new PushMessageHandler(this);
		handler.handlePushRecord(pushType, messages.get(position).getStatus(), messages.get(position).getId(), messages.get(position).getTitle());
	}

	final void exitPage() {
		this.finish();
	}

	@Override
	public void onBackPressed() {
		exitPage();
	}
}
