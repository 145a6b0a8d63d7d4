/*
 * Shows one trust bill as label and value rows. initData takes the "index" extra as a position in
 * CacheManager's trust bills, and fillValues turns the bill's fields into display strings.
 * DetailListAdapter pairs those strings with columnTitles, and initViews wires the back button and
 * the list.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.TrustBill;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.DetailListAdapter;

/**
 * 委托详细界面
 */
public class V3TrustQueryDetailActivity extends BaseActivity {
	/**
	 * Seventeen labels; detailValues[i] is shown beside columnTitles[i], so order and count must
	 * stay in step.
	 */
	private static final String[] columnTitles = { "委托单号", "挂牌方", "产品名称", "方向",
		"数量", "委托价", "止损价", "止盈价", "冻结履约保证金", "冻结手续费",
		"委托单类型", "委托单状态", "摘牌/回购", "回购指定持牌号", "有效期限", "电话交易员", "委托时间" };

	private Button backButton;
	private ListView listView;
	
	private TrustBill entrust;
	private static String[] detailValues;
	private DetailListAdapter adapter;
	
	private CacheManager cache = CacheManager.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_trust_query_detail);

		registerActionReceiver("v3_finish");
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		// getInt gives 0 when the extra is absent; the position indexes cache.getTrustBills()
		// directly, the same response the list screen starts from.
		int position = getIntent().getExtras().getInt("index");
		entrust = cache.getTrustBills().getItems().get(position);
		fillValues();
		adapter = new DetailListAdapter(this, columnTitles, detailValues);
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(new TrustQueryDetailClickListener(this));
		listView = (ListView) findViewById(IdRes.listview);
		listView.setAdapter(adapter);
	}
	
	private void fillValues() {
		detailValues = new String[columnTitles.length];
		
		detailValues[0] = entrust.getTrustBillNo();
		detailValues[1] = entrust.getListingParty();// 挂牌方
		String productName = cache.getProductCache().getProduct(entrust.getProductCode()).getName();
		detailValues[2] = productName;
		// Direction, type, state and trade type are parsed with Integer.valueOf, so non-numeric
		// text throws NumberFormatException.
		detailValues[3] = DirectionUtils.getDirectionName(Integer.valueOf(entrust.getDirection()));
		detailValues[4] = entrust.getQuantity();
		detailValues[5] = CommonUtils.formatTwoDecimals(entrust.getPrice());
		
		// Exactly "0" marks an unset stop-loss or take-profit price and shows "--"; "0.00" fails
		// the comparison and is formatted as a price.
		String stopLossText = !entrust.getStopLossPrice().equals("0")? CommonUtils.formatTwoDecimals(entrust.getStopLossPrice()) : "--";
		detailValues[6] = stopLossText;
		String takeProfitText = !entrust.getTakeProfitPrice().equals("0")? CommonUtils.formatTwoDecimals(entrust.getTakeProfitPrice()) : "--";
		detailValues[7] = takeProfitText;
		detailValues[8] = CommonUtils.formatTwoDecimals(entrust.getFrozenMargin());
		detailValues[9] = CommonUtils.formatTwoDecimals(entrust.getFrozenFee());
		detailValues[10] = DirectionUtils.getTrustTypeName(Integer.valueOf(entrust.getTrustBillType()));
		detailValues[11] = DirectionUtils.getTrustStatusName(Integer.valueOf(entrust.getTrustBillState()));
		detailValues[12] = DirectionUtils.getTransactionTypeName(Integer.valueOf(entrust.getTradeType()));
		// Calling "0".equals first keeps a null hold number from throwing; a hold number of "0"
		// shows "--".
		String buybackHoldNo = !"0".equals(entrust.getHoldNo()) ? entrust.getHoldNo() : "--";
		detailValues[13] = buybackHoldNo;// 回购指定持牌号
		// Only trust bill type "1" shows "--" here; every other type shows the same-day validity
		// text.
		if("1".equals(entrust.getTrustBillType()))
			detailValues[14] = "--";
		else 
			detailValues[14] = "当日有效";// 有效期限
		
		// A null or empty trader name shows "--".
		if (TextUtils.isEmpty(entrust.getTrader()))
			detailValues[15] = "--";
		else
			detailValues[15] = entrust.getTrader();
		// The trust time string is parsed as a long before formatting; non-numeric text throws
		// NumberFormatException.
		detailValues[16] = CommonUtils.formatDateTime(Long.valueOf(entrust.getTrustTime()));
	}
}
