/*
 * Shows one trust bill's fields as label/value rows and offers to cancel the bill. The bill is
 * taken from CacheStore at the "index" extra, which must match the row position on the list
 * screen. fillValues turns the bill's fields into fourteen display strings in label order. The
 * footer button shares clickListener with the back button. requestCancel sends the cancel with
 * request code 0; a zero result code sets RESULT_OK and closes the screen, which makes the list
 * screen reload.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.R;
import com.midalin.trade.adapter.KeyValueListAdapter;
import com.midalin.trade.utils.DialogUtils;

public class V3ETrustBillDetailActivity extends BaseActivity implements
		ResponseListener {

	private Button backButton;
	private ListView detailListView;
	private TextView descText;
	private KeyValueListAdapter adapter;

	private RequestSender requestSender;
	private CacheManager cacheManager = CacheManager.getInstance();
	TrustBill trustBill = new TrustBill();
	/**
	 * The labels line up by index with values, so adding a row needs a new label, a larger values
	 * array and a new assignment in fillValues.
	 */
	private String[] labels = { "委托单号", "挂牌方", "产品名称", "方向", "数量", "委托价", "止损价",
			"止盈价", "冻结履约保证金", "冻结手续费", "委托单类型", "委托单状态", "有效期限", "委托时间"};
	private String[] values = new String[14];

	private final int minState = 0;
	private final int maxState = 1;
	AlertDialog dialog;
	View.OnClickListener clickListener = new TrustBillDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_e_trust_bill_query);

		initData();
		initViews();
	}

	private void initData() {

		registerActionReceiver("v3_finish");

		// Requires an extras Bundle; a missing "index" key reads as 0, the first cached bill.
		Bundle b = this.getIntent().getExtras();
		int index = b.getInt("index");
		trustBill = CacheStore.getTrustBills().get(index);
		if (trustBill == null) {
			DialogUtils.showToastResId(this, R.string.v3_fail_to_get_date);
			finish();
		}
		fillValues();
		adapter = new KeyValueListAdapter(this, labels, values);
		requestSender = new RequestSender(this);
	}

	private void initViews() {

		View refresh = findViewById(R.id.refresh_btn);
		// The layout is shared with the list screen, so its refresh button and tips view are
		// hidden here.
		refresh.setVisibility(View.INVISIBLE);

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);

		descText = (TextView) findViewById(R.id.listView_trust_bill_des);
		descText.setText("查询结果");
		View tipsView = findView(R.id.tv_help);
		tipsView.setVisibility(View.GONE);
		detailListView = (ListView) findViewById(R.id.listView_trust_bill);
		// The footer is added before setAdapter, which older ListView versions require.
		detailListView.addFooterView(createFooterView());
		detailListView.setAdapter(adapter);

	}

	private View createFooterView() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.v3_list_foot_view_button, null);
		Button footButton = (Button) view.findViewById(R.id.foot_view_button);
		footButton.setText("撤销指价摘牌单");
		footButton.setOnClickListener(clickListener);
		return view;
	}

	private void fillValues() {
		values[0] = trustBill.getTrustBillNo();
		values[1] = trustBill.getListingParty();
		// The product code is the lookup key for the product name in CacheManager's product cache.
		String state = trustBill.getProductCode();
		String productName = cacheManager.getProductCache().getProduct(state).getName();
		values[2] = productName;
		// Direction, type and state are numeric strings parsed with Integer.valueOf before the
		// name lookup; a non-numeric value throws NumberFormatException.
		values[3] = DirectionUtils.getDirectionName(Integer.valueOf(trustBill.getDirection()));
		values[4] = trustBill.getQuantity();
		values[5] = CommonUtils.formatTwoDecimals(trustBill.getPrice());
		// Only the exact string "0" shows "--"; any other string, "0.00" included, goes through
		// two-decimal formatting.
		String temp = trustBill.getStopLossPrice().equals("0") ? "--"
				: CommonUtils.formatTwoDecimals(trustBill.getStopLossPrice());
		values[6] = temp;
		temp = trustBill.getTakeProfitPrice().equals("0") ? "--" : CommonUtils
				.formatTwoDecimals(trustBill.getTakeProfitPrice());
		values[7] = temp;
		values[8] = CommonUtils.formatTwoDecimals(trustBill.getFrozenMargin());
		values[9] = CommonUtils.formatTwoDecimals(trustBill.getFrozenFee());
		values[10] = DirectionUtils.getTrustTypeName(Integer.valueOf(trustBill
				.getTrustBillType()));
		values[11] = DirectionUtils.getTrustStatusName(Integer.valueOf(trustBill
				.getTrustBillState()));
		// The validity text is fixed for every bill and is not read from the bill.
		values[12] = "当日有效";
		// trustTime is a numeric string parsed to a long before formatting.
		values[13] = CommonUtils.formatDateTime(Long
				.valueOf(trustBill.getTrustTime()));

	}


	final void requestCancel() {
		showProgressDialog();
		// Request code 0 routes the reply to the single case in onResponse.
		requestSender.send(OrderProtocol.buildTrustBillCancelRequest(trustBill.getTrustBillNo()),
				AppConfig.tradeUrl,
				0);

	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		BaseResponse baseResponse;
		switch (requestCode) {
		case 0:
			if (success) {
				try {
					baseResponse = ResponseParser3.parseBaseResponse(data);
					if (baseResponse.getCode() == 0l) {
						DialogUtils.showToast(this, "撤销指价单成功");
						// RESULT_OK with the original intent makes V3ETrustBillActivity reload its
						// list in onActivityResult.
						setResult(RESULT_OK, getIntent());
						dismissProgressDialog();
						finish();
					} else {
						// On an error code the screen stays open, so the cancel can be tried
						// again.
						DialogUtils.showToast(this, baseResponse.getCode() + "\n"
								+ baseResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}

			break;
		}
		// Runs for every reply, so the dialog closes on failures too; on success it repeats the
		// earlier dismissal.
		dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

}
