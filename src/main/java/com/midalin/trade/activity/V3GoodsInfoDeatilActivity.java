/*
 * Shows one product's settings as highlighted label/value rows. initData takes the product from
 * CacheStore at the "index" extra and fillValues turns its fields into display strings in label
 * order. The adapter is built from both arrays before initViews attaches it to the list.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.R;
import com.midalin.trade.adapter.HighlightDetailListAdapter;

public class V3GoodsInfoDeatilActivity extends BaseActivity {

	private Button backButton;
	private ListView detailListView;
	private HighlightDetailListAdapter adapter;
	private ProductInfo goodsInfo = new ProductInfo();
	private String[] labels = { "产品名称", "产品状态", "产品单位", "单次最小摘牌量", "单次最大摘牌量",
			"最大持牌量", "交易手续费算法", "摘牌手续费系数", "回购手续费系数", "交易履约保证金算法", "交易履约保证金系数",
			"交收履约保证金比例", "质量标准", "最小交收单位" };
	private String[] values;

	View.OnClickListener clickListener = new GoodsInfoDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_goods_info_detail);

		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		registerActionReceiver("v3_finish");
		Bundle b = this.getIntent().getExtras();
		// Requires an extras Bundle; a missing "index" key reads as 0, the first cached product.
		int index = b.getInt("index");
		goodsInfo = CacheStore.getProducts().get(index);
		fillValues();
		adapter = new HighlightDetailListAdapter(this, labels, values);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		detailListView = (ListView) findViewById(R.id.listview);

		detailListView.setAdapter(adapter);

	}

	private void fillValues() {
		// Sized from labels so the two arrays stay the same length; every index needs an
		// assignment below, or its row gets null.
		values = new String[labels.length];
		values[0] = goodsInfo.getName();
		// State and both algorithm fields are numeric strings parsed with Integer.valueOf; a
		// non-numeric value throws NumberFormatException.
		values[1] = DirectionUtils.getProductStateName(Integer.valueOf(goodsInfo.getState()));
		// Amount and unit name are joined with no separator, so "10" and "kg" give "10kg".
		values[2] = goodsInfo.getUnitAmount() + goodsInfo.getUnitName();
		values[3] = goodsInfo.getMinQuantity();
		values[4] = goodsInfo.getMaxQuantity();
		values[5] = goodsInfo.getMaxHoldingQuantity();
		values[6] = DirectionUtils.getAlgorithmName(Integer.valueOf(goodsInfo.getFeeAlgorithm()));
		values[7] = CommonUtils.trimTrailingZeros(goodsInfo.getDelistingFeeRate());
		values[8] = CommonUtils.trimTrailingZeros(goodsInfo.getBuybackFeeRate());
		values[9] = DirectionUtils.getAlgorithmName(Integer.valueOf(goodsInfo.getMarginAlgorithm()));
		values[10] = goodsInfo.getMarginRate();
		values[11] = goodsInfo.getDeliveryMarginRatio();
		values[12] = goodsInfo.getQualityStandard();
		// minimum delivery units multiplied by the unit amount
		values[13] = CommonUtils.trimTrailingZeros(String
				.valueOf((Double.valueOf(goodsInfo.getMinDeliveryUnits()) * Double
						.valueOf(goodsInfo.getUnitAmount())))) + goodsInfo.getUnitName();

	}
}
