/*
 * Lists the turnover records for the filters passed in the intent and can run that query again.
 * initData reads the filters and shows CacheManager's turnover bills, putting the same items into
 * CacheStore so a tapped position matches the detail screen's index. requestQuery sends the saved
 * filters with command 0. onResponse stores the returned items in CacheStore and swaps them into
 * the adapter, or shows the empty view when none come back.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.TurnoverResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.TurnoverListAdapter;
import com.midalin.trade.utils.DialogUtils;

/**
 * 成交查询列表界面
 */
public class V3TrunoverQueryListActivity extends BaseActivity implements ResponseListener {
	/**
	 * Status sent by requestQuery; status + "" yields "0", the same value the query screen sends.
	 */
	private final int status = 0;
	
	private Button backButton;
	private Button refreshButton;
	
	private RequestSender requestHelper;
	private ListView listView;
	private TextView emptyView;
	
	private TurnoverListAdapter adapter;
	
	private String orderId = "";
	private String goodsId = "";
	private String buyFlag = "";
	private String tradeType = "";
	
	View.OnClickListener clickListener;
	
	/**
	 * The listener is made at construction, so it already exists when initViews attaches it to
	 * both buttons.
	 */
	public V3TrunoverQueryListActivity() {
		super();
		clickListener = new TurnoverListClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_trunover_query_list);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		requestHelper = new RequestSender(this);
		// getStringExtra returns null for a missing key, so the "" defaults are replaced either
		// way.
		orderId = getIntent().getStringExtra("order_id");
		goodsId = getIntent().getStringExtra("goodsId");
		buyFlag = getIntent().getStringExtra("buyflag");
		tradeType = getIntent().getStringExtra("tradeType");

		// Registered here and unregistered in onDestroy.
		registerActionReceiver("v3_finish");
		// CacheStore and the adapter are given the same cached items, so a tapped row position is
		// also the "index" the detail screen reads.
		CacheStore.setTurnoverRecords(CacheManager.getInstance().getTurnoverBills().getItems());
		adapter = new TurnoverListAdapter(this, CacheManager.getInstance().getTurnoverBills().getItems());
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);

		refreshButton = (Button) findViewById(IdRes.refresh_btn);
		refreshButton.setOnClickListener(clickListener);

		emptyView = (TextView) findViewById(IdRes.list_empty_view);
		
		listView = (ListView) findViewById(IdRes.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TurnoverListItemClickListener(this));
	}

	final void requestQuery() {
		// Same filters and the same fixed "10000" argument as the query screen's request.
		byte[] data = OrderProtocol.buildQueryRequest(buyFlag, goodsId, status + "",tradeType,orderId,"10000");
		// Command 0 ties the reply to case 0 in onResponse.
		requestHelper.send(data, AppConfig.tradeUrl, 0);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int command) {
		switch (command) {
		case 0:// 成交记录
			if (success) {
				try {
					TurnoverResponse response = ResponseParser3.parseTurnoverList(data);
					// The returned items go to CacheStore before the code is checked.
					CacheStore.setTurnoverRecords(response.getItems());

					// With code 0 the progress dialog closes after the adapter update; any other
					// code closes it and shows a toast of the code and the message.
					if (response.getCode() == 0) {
						if (response.getItems().size() == 0) {
							// setEmptyView only shows the empty view while the adapter has no
							// rows, so the rows shown before are emptied too.
							adapter.setItems(response.getItems());
							adapter.notifyDataSetChanged();
							if (listView != null)
								listView.setEmptyView(emptyView);
						} else {
							if (adapter == null)
								adapter = new TurnoverListAdapter(this, response.getItems());
							else {
								adapter.setItems(response.getItems());
								adapter.notifyDataSetChanged();
							}
						}
						dismissProgressDialog();
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getCode()+ "\n" + response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		default:
			break;
		}
	}
}
