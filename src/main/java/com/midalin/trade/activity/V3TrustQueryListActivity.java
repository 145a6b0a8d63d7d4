/*
 * Lists the trust bills for the filters passed in the intent and can run that query again.
 * initData reads six filter extras and shows cache.getTrustBills(), also placing its items in
 * CacheStore so list positions line up with the detail screen's index. requestQuery sends the
 * filters with command 0. onResponse swaps the returned bills into the adapter or, when none come
 * back, empties it and sets the empty view.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.ETrustBillResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.TrustListAdapter;
import com.midalin.trade.utils.DialogUtils;

/**
 * 委托查询列表界面
 */
public class V3TrustQueryListActivity extends BaseActivity implements ResponseListener {
	/**
	 * Static, so every instance of this screen uses the same CacheManager reference.
	 */
	protected static final CacheManager cache = CacheManager.getInstance();
	
	private final int mode = 0;

	private Button backButton;
	private Button refreshButton;
	
	private TrustListAdapter adapter;
	private RequestSender requestHelper;
	private ListView listView;
	private TextView emptyView;
	
	private String orderId = "";
	private String goodsId = "";
	private String buyFlag = "";
	private String tradeType = "";
	private String entrustType = "";
	private String entrustStatus = "";
	
	View.OnClickListener clickListener;
	
	/**
	 * The listener is made at construction, before initViews attaches it to both buttons.
	 */
	public V3TrustQueryListActivity() {
		super();
		clickListener = new TrustQueryListClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_trust_list);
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
		// A missing extra yields null and replaces the "" default.
		buyFlag = getIntent().getStringExtra("buyflag");
		goodsId = getIntent().getStringExtra("goodsId");
		orderId = getIntent().getStringExtra("order_id");
		tradeType = getIntent().getStringExtra("tradeType");
		entrustType = getIntent().getStringExtra("entrustType");
		entrustStatus = getIntent().getStringExtra("entrustStatus");

		registerActionReceiver("v3_finish");
		// CacheStore and the adapter start from the same cached response, so list positions line up
		// with the detail screen's "index".
		ETrustBillResponse response2 = cache.getTrustBills();
		CacheStore.setTrustBills(response2.getItems());
		adapter = new TrustListAdapter(this, response2.getItems());
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);

		refreshButton = (Button) findViewById(IdRes.refresh_btn);
		refreshButton.setOnClickListener(clickListener);

		emptyView = (TextView) findViewById(IdRes.list_empty_view);
		
		listView = (ListView) findViewById(IdRes.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TrustQueryListItemClickListener(this));
	}

	final void requestQuery() {
		// The second argument is empty and the fourth is "0"; Integer.toString(Short.MAX_VALUE)
		// makes the fifth "32767".
		byte[] data = OrderProtocol.buildTrustQueryRequest(buyFlag, "", goodsId, "0",
				Integer.toString(Short.MAX_VALUE), entrustType, entrustStatus, tradeType,orderId);
		// Command 0 is the case onResponse handles.
		requestHelper.send(data, AppConfig.tradeUrl, 0);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int command) {
		switch (command) {
		case 0:// 委托列表
			if (success) {
				try {
					// Unlike the turnover list, the parsed bills are not written to CacheStore
					// here; only the adapter receives them.
					ETrustBillResponse response = ResponseParser3.parseTrustBills(data);
					// A non-zero code closes the progress dialog and shows a toast of the code and
					// the message on two lines.
					if (response.getCode() == 0) {
						if (response.getItems().size() == 0) {
							// The rows shown before are emptied too.
							adapter.setItems(response.getItems());
							adapter.notifyDataSetChanged();
							if (listView != null)
								listView.setEmptyView(emptyView);
						} else if (response.getItems().size() > 0) {
							if (adapter == null)
								adapter = new TrustListAdapter(this, response.getItems());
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
					// A parse or other exception closes the dialog and shows the system-busy
					// message; a failed send shows the network-busy one.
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
