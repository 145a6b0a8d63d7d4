/*
 * Shows the cached trust bills and reloads them from the server on demand. At start the cached
 * items go to CacheStore and into the list, or the empty view is set when there are none; a null
 * item list closes the screen. refreshList sends a trust query with request code 2. onResponse
 * stores the returned items in CacheStore, then creates or updates the adapter, or shows the empty
 * view. A RESULT_OK from a started activity triggers the same reload.
 */
package com.midalin.trade.activity;

import android.content.Intent;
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
import com.midalin.trade.R;
import com.midalin.trade.adapter.TrustBillDetailAdapter;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

public class V3ETrustBillActivity extends BaseActivity implements
		ResponseListener {

	private Button backButton;
	private Button refreshButton;
	private ListView billListView;
	private TextView emptyView;
	private TrustBillDetailAdapter adapter;
	protected static final CacheManager cacheManager = CacheManager.getInstance();
	/**
	 * Taken from CacheManager when the instance is constructed. Replies in onResponse never write
	 * back to this field.
	 */
	private ETrustBillResponse trustBillData = cacheManager.getTrustBills();
	private RequestSender requestSender;
	private final int queryType = 2;

	View.OnClickListener clickListener = new TrustBillClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_e_trust_bill_query);

		initHelpers();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initHelpers() {
		requestSender = new RequestSender(this);
		registerActionReceiver("v3_finish");
	}

	private void initViews() {

		V3TipsView tipsView = (V3TipsView) findView(R.id.tv_help);
		tipsView.setContentTextHtml(getString(R.string.v3_tip_e_trust_bill_query));

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		refreshButton = (Button) findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(clickListener);

		emptyView = (TextView) findViewById(R.id.list_empty_view);
		billListView = (ListView) findViewById(R.id.listView_trust_bill);

		// A null item list closes the screen, but the rest of initViews still runs, so the item
		// listener below is set anyway.
		if (trustBillData.getItems() != null) {
			// CacheStore gets the same list the adapter shows, so a row position is also an index
			// into CacheStore.
			CacheStore.setTrustBills(trustBillData.getItems());
			if (trustBillData.getItems().size() > 0) {
				adapter = new TrustBillDetailAdapter(this,
						trustBillData.getItems());
				billListView.setAdapter(adapter);
			} else {
				billListView.setEmptyView(emptyView);

			}
		} else {
			finish();
		}
		billListView
				.setOnItemClickListener(new TrustBillItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK reloads the list whatever the request code is. V3ETrustBillDetailActivity
		// returns RESULT_OK after a successful cancel.
		if (resultCode == RESULT_OK) {
			refreshList();
		}
	}

	private void requestTrustBillList() {
		showProgressDialog();
		// Request code 2 routes the reply to the only case in onResponse.
		requestSender.send(OrderProtocol.buildTrustQueryRequest("",
				"", "", "", "10000","2","1","1",""), AppConfig.tradeUrl, 2);
	}

	final void refreshList() {

		requestTrustBillList();

	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {

		switch (requestCode) {
		case 2:
			if (success) {
				try {
					ETrustBillResponse trustBillRsp = ResponseParser3.parseTrustBills(data);
					// Stored before the result code is checked, so CacheStore follows the latest
					// reply even when that reply carries an error code.
					CacheStore.setTrustBills(trustBillRsp.getItems());
					if (trustBillRsp.getCode() == 0l) {
						if (trustBillRsp.getItems().size() > 0) {
							// The adapter is still null when the first load found no items, so the
							// first non-empty reply creates it here.
							if (adapter == null) {
								adapter = new TrustBillDetailAdapter(this, trustBillRsp.getItems());
								if (billListView != null) {
									billListView.setAdapter(adapter);
								}
							} else {
								adapter.setBills(trustBillRsp.getItems());
								adapter.notifyDataSetChanged();
							}
						} else {
							// An empty reply also empties the rows shown before (e.g. after a cancel).
							if (adapter != null) {
								adapter.setBills(trustBillRsp.getItems());
								adapter.notifyDataSetChanged();
							}
							if (billListView != null) {
								billListView.setEmptyView(emptyView);					
							}
						}
						// No shared call follows the switch, so each branch dismisses the progress
						// dialog itself.
						dismissProgressDialog();

					} else {
						if (billListView != null) {
							billListView.setEmptyView(emptyView);					
						}
						dismissProgressDialog();
						DialogUtils.showToast(this, trustBillRsp.getCode() + "\n"
								+ trustBillRsp.getMessage());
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
		}
	}

}
