/*
 * Shows the holding detail list in a ListView, first filled from the shared holding cache and then
 * refreshed from the trade server. onCreate runs initData before initViews because initViews reads
 * the pageType taken from the launching intent. requestData sends a holding query whose reply
 * comes back through onResponse under defaultCode; onResponse parses it, copies the holdings into
 * CacheStore and updates the adapter. Quotation updates and a RESULT_OK return from a started
 * activity also refresh the list.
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
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.HoldDetailAdapter;
import com.midalin.trade.utils.DialogUtils;

/**
 * 持仓明细V3版本
 */
public class V3HoldingDetailActivity extends BaseActivity implements
		ResponseListener {

	private TextView titleText;
	/**
	 * One static CacheManager instance, shared by every instance of this activity, supplies the
	 * holding cache.
	 */
	private static final CacheManager cacheInstance = CacheManager.getInstance();
	private TextView emptyView;
	private ListView listView;
	HoldDetailAdapter adapter;
	private RequestSender requestSender;
	// 接收到返回信息
	private HoldingCache response = cacheInstance.getHoldingCache();
	private Button backButton;
	private Button refreshButton;
	/**
	 * A constant-valued final field, so it can serve as the case label in onResponse and as the
	 * task code passed to the sender.
	 */
	private final int defaultCode = 0;
	int pageType = 1;  //2:选择持牌单
	View.OnClickListener clickListener;

	public V3HoldingDetailActivity() {
		// Built in the constructor so the listener already exists when initViews attaches it to
		// both buttons.
		clickListener = new HoldingDetailClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_hold_detail);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		requestSender = new RequestSender(this);
		registerActionReceiver("v3_finish");
		registerActionReceiver("v3_quotationUpdate");

		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			// getInt returns 0 when extras exist without a "type" key, so pageType becomes 0
			// rather than keeping its default of 1.
			pageType = bundle.getInt("type");
		}
	}

	private void initViews() {
		titleText = (TextView) findViewById(IdRes.title_text);
		if (pageType ==2){
			titleText.setText("请选择持牌单");
		}
		emptyView = (TextView) findViewById(IdRes.list_empty_view);
		listView = (ListView) findViewById(IdRes.listView_hold_Detail);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		refreshButton = (Button) findViewById(IdRes.refresh_btn);
		refreshButton.setOnClickListener(clickListener);
		// CacheStore receives the same list the adapter is built on, as onResponse also does after
		// each reply.
		CacheStore.setHoldings(response.getHoldings());
		adapter = new HoldDetailAdapter(this,
				response.getHoldings());
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HoldingDetailItemClickListener(this));
	}

	/**
	 * 请求数据 查询持仓明细
	 */
	final void requestData() {
		showProgressDialog();
		byte[] request = OrderProtocol.buildListingHoldingQuery("", "", "10000");
		// The reply arrives asynchronously in onResponse, tagged with defaultCode.
		requestSender.send(request, AppConfig.tradeUrl, defaultCode);
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		updateAdapter();
	}

	private void updateAdapter() {
		// The cache is read again because it may hold a newer HoldingCache than the one kept in
		// this field.
		response = cacheInstance.getHoldingCache();
		if (null != response && null != adapter) {
			adapter.setHoldList(response.getHoldings());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回成功时重新请求数据
		if (resultCode == RESULT_OK) {
			requestData();
		}
	}


	@Override
	public void onResponse(boolean success, byte[] response, int taskCode) {
		switch (taskCode) {
		case defaultCode:
			if (success) {
				try {
					// The byte array parameter hides the field, so the field must be written
					// through this.
					this.response = (HoldingCache) ResponseParser3
							.parseHoldingDetail(response);
					// Holdings are stored before the code is checked, so a reply with a nonzero
					// code still replaces CacheStore's list.
					CacheStore.setHoldings(this.response.getHoldings());
					if (this.response.getCode() == 0) {
						if (adapter == null) {
							adapter = new HoldDetailAdapter(this,
									this.response.getHoldings());
							listView.setAdapter(adapter);
						} else {
							adapter.setHoldList(this.response.getHoldings());
							adapter.notifyDataSetChanged();
						}
                     dismissProgressDialog();
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, this.response.getCode() + "\n"
								+ this.response.getMessage());
					}

				} catch (Exception e) {
          // Any parse or cast failure closes the dialog and shows the system-busy notice.
          dismissProgressDialog();
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				// 网络异常隐藏等待对话框
				dismissProgressDialog();
				showNetworkBusy();
			}

			break;
		// Other task codes are ignored.
		default:
			break;
		}
	}


}
