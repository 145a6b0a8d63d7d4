/*
 * Shows the cached bank account list through a StuffInfoAdapter, with a back button handled by a
 * separate listener. The "v3_finish" receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.StuffInfoAdapter;

public class V3CapitalBankInfoActivity extends BaseActivity {

	private ListView bankListView;
	private ListAdapter bankAdapter;
	private Button backButton;

	private CacheManager cache = CacheManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_market_capital_info);
		registerActionReceiver("v3_finish");
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initViews() {
		bankListView = (ListView) findViewById(IdRes.listView);
		// The account list is read from the cache once, when the views are built, and is not
		// refreshed afterwards.
		bankAdapter = new StuffInfoAdapter(this, cache.getBankAccountsResponse().getAccounts());
		bankListView.setAdapter(bankAdapter);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(new BankInfoBackListener(this));
	}
}
