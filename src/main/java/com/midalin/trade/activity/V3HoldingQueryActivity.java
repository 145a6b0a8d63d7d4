/*
 * Shows the account's holdings as a list, seeded from CacheManager's holding list and refreshed
 * from the server or from the cache. onCreate reads the "type" extra into the static queryType and
 * builds the list; queryType 2 retitles the screen and hides the tip. A child screen that returns
 * RESULT_OK triggers requestHoldingQuery. Its reply, found in onResponse by request code 2,
 * replaces holdingData, updates CacheStore and refills the adapter. Quotation broadcasts call
 * refreshAdapter, which re-reads the cached list rather than asking the network.
 */
package com.midalin.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.HoldQueryAdapter;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

public class V3HoldingQueryActivity extends BaseActivity implements
		ResponseListener {
	/**
	 * Built in initViews over the cached list; onResponse creates one only if it is still null,
	 * otherwise it swaps the adapter's list in place.
	 */
	HoldQueryAdapter adapter;
	protected static final CacheManager cache = CacheManager.getInstance();

	private Button backButton, refreshButton;
	private TextView titleText;
	private ListView listView;

	private RequestSender requestHelper;

	/**
	 * Read once when the activity is constructed; initViews calls getList on it directly, so the
	 * cache must hold a holding list before this screen opens.
	 */
	private HoldingListResponse holdingData = cache.getHoldingList();

	private TextView emptyView;
	/**
	 * Static, so the value carries over between instances; it is overwritten only when an extras
	 * bundle exists, and Bundle.getInt gives 0 when that bundle has no "type".
	 */
	public static int queryType = 1;																// 2->选择持牌产品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_hold_query);
		readArguments();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/******************************** 初始化 画面 ********************************/
	private void readArguments() {
		// Replies come back to onResponse, since this activity is passed as the listener.
		requestHelper = new RequestSender(this);
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			queryType = bundle.getInt("type");
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(IdRes.title_text);
		if (queryType == 2) {
			titleText.setText("选择持牌产品");
		}
		
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		refreshButton = (Button) findViewById(IdRes.refresh_btn);
		refreshButton.setOnClickListener(clickListener);

		emptyView = (TextView) findViewById(IdRes.list_empty_view);
		// Pushes the cached list into CacheStore before the adapter shows it, the same step
		// onResponse repeats after each fresh parse.
		CacheStore.updateHoldings(holdingData.getList());

		adapter = new HoldQueryAdapter(this, holdingData.getList());

		listView = (ListView) findViewById(IdRes.listView_hold_query);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HoldingQueryItemClickListener(this));

		// tip
		V3TipsView tv_help = (V3TipsView) findView(IdRes.tv_help);
		tv_help.setContentTextHtml(getString(TradeStringIds.v3_tip_hold_query));
		if (queryType == 2) {
			tv_help.setVisibility(View.GONE);
		}
	}

	/******************************** 画面跳转回调 ********************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result, including a cancel, keeps the list as it is and makes no network call.
		if (resultCode == Activity.RESULT_OK) {
			requestHoldingQuery();
		}
	}

	/******************************** 行情更新 ********************************/
	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshAdapter();
	}

	/******************************** HTTP ********************************/
	final void requestHoldingQuery() {
		showProgressDialog();
		// Request code 2 is the value onResponse switches on to find this reply.
		requestHelper.send(
				OrderProtocol.buildHoldingQuery("", "10000"),
				AppConfig.tradeUrl, 2);
	}

	/******************************** HTTP 回调 ********************************/
	@Override
	public void onResponse(boolean successful, byte[] data, int requestCode) {
		switch (requestCode) {
		// holding query
		case 2:
			if (successful) {
				try {
					holdingData = (HoldingListResponse) ResponseParser3.parseHoldingList(data);
					// CacheStore is updated before the result code is checked, so a non-zero code
					// still stores whatever list the parse produced.
					CacheStore.updateHoldings(holdingData.getList());
					if (holdingData.getCode() == 0) {
						if (adapter == null) {
							adapter = new HoldQueryAdapter(this, holdingData.getList());
							listView.setAdapter(adapter);
						} else {
							adapter.setQueryList(holdingData.getList());
							adapter.notifyDataSetChanged();
						}
						// Each outcome dismisses the dialog that requestHoldingQuery showed:
						// success, a non-zero code, a parse exception and a network failure.
						dismissProgressDialog();
					} else {
						dismissProgressDialog();
						// A non-zero code shows the code and the server message on two lines; for
						// example, code 5 with message "busy" gives "5\nbusy".
						DialogUtils.showToast(this,
								holdingData.getCode() + "\n" + holdingData.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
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

	/******************************** 私有方法 ********************************/
	private void refreshAdapter() {
		holdingData = cache.getHoldingList();
		// Either may be null here, because the cache may hold no list and the adapter is null
		// until initViews runs, so the update is skipped.
		if (holdingData != null && adapter != null) {
			adapter.setQueryList(holdingData.getList());
			adapter.notifyDataSetChanged();
		}
	}

	/** 点击监听 **/
	View.OnClickListener clickListener = new HoldingQueryClickListener(this);
}
