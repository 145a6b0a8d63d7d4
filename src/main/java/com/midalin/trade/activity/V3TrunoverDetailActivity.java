/*
 * Shows one turnover record as a list of label and value rows. initData picks the record and
 * fillValues turns its fields into display strings and sets profitSign; only then is the adapter
 * built, so that order must hold. initViews then wires the back button and attaches the adapter.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.TurnoverRecord;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.HighlightDetailListAdapter;

/**
 * 成交详细界面
 */
public class V3TrunoverDetailActivity extends BaseActivity {
	/**
	 * Row labels in display order; detailValues[i] is shown beside columnTitles[i], so both must
	 * change together.
	 */
	private static final String[] columnTitles = { "成交单号", "挂牌方", "产品名称", "方向",
		"数量", "成交价", "盈亏", "委托单号", "持牌单号", "手续费", "摘牌/回购",
		"成交类型", "操作类型", "成交时间" };

	private Button backButton;
	private ListView listView;
	
	private TurnoverRecord record;
	private static String[] detailValues;
	private HighlightDetailListAdapter adapter;
	
	private CacheManager cache = CacheManager.getInstance();

	/**
	 * Sign of the record's profit, as 1, -1 or 0; it is handed to the adapter together with the
	 * profit row.
	 */
	private int profitSign = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_trunover_detail);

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
		// The "index" extra is a row position in CacheStore's turnover records, which the list
		// screen fills from the same list its adapter shows.
		int position = getIntent().getExtras().getInt("index");
		// Bundle.getInt gives 0 when "index" is absent, which selects the first record; a position
		// past the end of the list throws.
		record = CacheStore.getTurnoverRecords().get(position);
		fillValues();
		// 6 is the index of the profit row in detailValues.
		adapter = new HighlightDetailListAdapter(this, columnTitles, detailValues ,6,profitSign);
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(new TurnoverDetailBackListener(this));
		listView = (ListView) findViewById(IdRes.listview);
		listView.setAdapter(adapter);
	}
	
	private void fillValues() {
		detailValues = new String[columnTitles.length];
		
		detailValues[0] = record.getTurnoverId();
		detailValues[1] = record.getFirmId();// 挂牌方
		String productName = cache.getProductCache().getProduct(record.getGoodsId()).getName();
		detailValues[2] = productName;
		// Direction, transaction type and deal type arrive as strings and are parsed with
		// Integer.valueOf, so non-numeric text throws NumberFormatException.
		detailValues[3] = DirectionUtils.getDirectionName(Integer.valueOf(record.getDirection()));
		detailValues[4] = record.getAmount();
		detailValues[5] = CommonUtils.formatTwoDecimals(record.getPrice());
		detailValues[6] = CommonUtils.formatTwoDecimals(record.getProfit());
		// A profit of "-12.5" sets -1; "0" and "0.00" both parse to zero and give 0.
		if (Double.valueOf(record.getProfit())>0) {
			profitSign = 1;
		} else if (Double.valueOf(record.getProfit())<0) {
			profitSign = -1;
		} else {
			profitSign = 0;
		}
		detailValues[7] = record.getTrustNo();
		detailValues[8] = record.getHoldNo();
		// The fee is shown as a deduction; even a zero fee gets the leading minus.
		detailValues[9] = "-"+CommonUtils.formatTwoDecimals(record.getFee());
		detailValues[10] = DirectionUtils.getTransactionTypeName(Integer.valueOf(record.getTransactionType()));
		// The text is split on spaces: the first word fills the deal-type row and the second the
		// operation row, so text without a space throws ArrayIndexOutOfBoundsException at index 1.
		String[] typeAndOperationText = DirectionUtils.getTypeAndOperationText(Integer.valueOf(record.getDealType())).split(" ");
		detailValues[11] = typeAndOperationText[0];
		detailValues[12] = typeAndOperationText[1];
		
		// A null or empty time shows "--"; otherwise every hyphen becomes a slash.
		if (TextUtils.isEmpty(record.getTime())) detailValues[13] = "--";
		else detailValues[13] = record.getTime().replace("-", "/");
	}
}
