/*
 * Lists holdings from CacheManager's holding cache and keeps that list current. A quotation
 * update, or a successful holding query, points the adapter at the cache's list again and redraws
 * it. requestHoldList sends the query with request code 2, the only code that onResponse handles.
 * An optional "type" extra picks the title.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.R;
import com.midalin.trade.adapter.HoldAdapter;

/**
 * 持仓查询
 */
public class V3ChoiceHoldListingWithHoldActivity extends BaseActivity
		implements ResponseListener {

	private static final CacheManager cacheManager = CacheManager.getInstance();
	private TextView titleText;
	private Button backButton;
	private Button refreshButton;
	private ListView holdListView;
	HoldAdapter adapter;
	private HoldingCache holdData = cacheManager.getHoldingCache();
	private RequestSender requestSender;
	/**
	 * Stays 1 when the intent has no extras; a Bundle that lacks the "type" key gives 0 from
	 * getInt.
	 */
	int listType=1;
	View.OnClickListener clickListener = new ChoiceHoldClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v3_hold_detail);

		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		refreshData();
	}

	final void requestHoldList() {
		showProgressDialog();
		requestSender.send(
				OrderProtocol.buildListingHoldingQuery("", "", "10000"),
				AppConfig.tradeUrl, 2);
	}

	private void initData() {

		requestSender = new RequestSender(this);
		registerActionReceiver("v3_finish");
		// Registered alongside v3_finish, while onDestroy makes a single unregisterActionReceiver
		// call.
		registerActionReceiver("v3_quotationUpdate");
		Bundle data = this.getIntent().getExtras();
		if (data != null) {
			listType = data.getInt("type");
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_text);
		// Types 2 and 3 replace the title text; every other value keeps the title set in the
		// layout.
		if (listType == 2 || listType == 3) {
			titleText.setText("请选择持牌单");
		}
		holdListView = (ListView) findViewById(R.id.listView_hold_Detail);

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);

		refreshButton = (Button) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(clickListener);

		// The same holdings list is handed to CacheStore and to the adapter, so CacheStore holds
		// the list the rows were built from.
		CacheStore.setHoldings(holdData.getHoldings());
		adapter = new HoldAdapter(this,
				holdData.getHoldings());
		holdListView.setAdapter(adapter);
		holdListView
				.setOnItemClickListener(new ChoiceHoldItemClickListener(this));

	}

	private void refreshData() {

		// Re-reads CacheManager instead of reusing holdData, so a replaced HoldingCache object is
		// picked up. CacheStore is not updated here.
		holdData = cacheManager.getHoldingCache();
		adapter.setHolds(holdData.getHoldings());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 2:
			if (success) {
				try {
					// The parse result is not kept; refreshData then reads the list back from
					// CacheManager.
					ResponseParser3.parseHoldingDetail(data);
					refreshData();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Reached for every request code, so the dialog from requestHoldList closes even when the
		// request or the parse failed.
		dismissProgressDialog();
	}

}
