/*
 * Shows the holding list cached in CacheManager. Row taps go to ChoiceHoldGoodsItemClickListener
 * and the back button to ChoiceHoldGoodsClickListener. The list is read once, when the activity
 * object is built, and is never reloaded here.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.trade.R;
import com.midalin.trade.adapter.HoldListingAdapter;

public class V3ChoiceHoldListingWithGoodsActivity extends
		BaseActivity {

	private static final CacheManager cacheManager = CacheManager.getInstance();
	private Button backButton;
	private ListView holdListView;
	HoldListingAdapter adapter;
	/**
	 * Read when the instance is constructed, before onCreate, so the adapter gets whatever list
	 * the cache held at that moment.
	 */
	private HoldingListResponse holdList = cacheManager.getHoldingList();
	View.OnClickListener clickListener = new ChoiceHoldGoodsClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.v3_hold_detail);

		initAdapter();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initAdapter() {
		// Registered here and released by unregisterActionReceiver in onDestroy, so the
		// registration spans the activity's lifetime.
		registerActionReceiver("v3_finish");
		adapter = new HoldListingAdapter(
				this, holdList.getList());
	}

	private void initViews() {
		holdListView = (ListView) findViewById(R.id.listView_hold_Detail);

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);

		holdListView.setAdapter(adapter);
		holdListView.setOnItemClickListener(new ChoiceHoldGoodsItemClickListener(
				this));

	}

}
