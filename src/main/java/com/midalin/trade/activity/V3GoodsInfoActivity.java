/*
 * Lists the products from CacheManager's product cache. Back clicks go to GoodsInfoClickListener
 * and row taps to GoodsInfoItemClickListener.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.trade.R;
import com.midalin.trade.adapter.GoodsInfoAdapter;

import java.util.List;

public class V3GoodsInfoActivity extends BaseActivity {

	private static final CacheManager cacheManager = CacheManager.getInstance();
	private Button backButton;
	private ListView goodsListView;
	private GoodsInfoAdapter adapter;

	/**
	 * Captured when the instance is constructed; this screen never reloads it.
	 */
	private ProductListResponse goodsData = cacheManager.getProductCache();

	View.OnClickListener clickListener = new GoodsInfoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_goods_info);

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
		List<ProductInfo> datas = goodsData.getProducts();
		// The same list goes to CacheStore and to the adapter, so V3GoodsInfoDeatilActivity can
		// read CacheStore.getProducts() at an "index" extra that matches the row position here.
		CacheStore.setProducts(datas);
		adapter = new GoodsInfoAdapter(this, datas);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		goodsListView = (ListView) findViewById(R.id.goods_list);
		goodsListView.setAdapter(adapter);
		goodsListView.setOnItemClickListener(new GoodsInfoItemClickListener(
				this));

	}

}
