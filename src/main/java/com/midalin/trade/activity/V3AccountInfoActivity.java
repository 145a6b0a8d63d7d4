/*
 * Shows the cached account items whose flag is "1" in a list, with an adapter that also gets the
 * cached account status. Each quotation-update broadcast makes refreshAdapter hand the adapter the
 * same filtered list and status object again and redraw it. onCreate registers the
 * "v3_quotationUpdate" and "v3_finish" receivers, and onDestroy unregisters them. The back
 * button's clicks go to a separate listener class.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountHolder;
import com.midalin.core.model.http.AccountItem;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.AccountDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class V3AccountInfoActivity extends BaseActivity {

	// 回退键
	private Button backButton;
	private ListView accountListView;
	/**
	 * The cache-backed fields below are read when the activity object is constructed, before
	 * onCreate runs.
	 */
	protected static final CacheManager cache = CacheManager.getInstance();
	private AccountStatusCache accountData = cache.getAccountStatusCache();
	private AccountHolder responseHolder = cache.getAccountHolder();
	private AccountDetailAdapter accountAdapter;
	/**
	 * Filled once in initViews and never filtered again, so later refreshes show the same set of
	 * items.
	 */
	private List<AccountItem> accountItems = new ArrayList<AccountItem>();

	View.OnClickListener clickListener = new AccountInfoClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_account_detail);
		registerEvents();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void registerEvents() {
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
	}

	@Override
	public void onQuotationUpdated() {
		refreshAdapter();
	}

	private void initViews() {
		accountListView = (ListView) findViewById(IdRes.listview_accountinfo);
		// 只显示标记为 "1" 的账户
		for (AccountItem item : responseHolder.getAccountItems()) {
			// The flag match ignores case, and items with any other flag are left out of the list.
			if (item.getFlag().equalsIgnoreCase("1"))
				accountItems.add(item);
		}
		accountAdapter = new AccountDetailAdapter(this, accountItems, accountData);
		accountListView.setAdapter(accountAdapter);
		// back button
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
	}

	private void refreshAdapter() {
		// Passes the same list and status object captured at construction, so any change the
		// refresh shows comes from those objects changing.
		accountAdapter.setItems(accountItems, accountData);
		accountAdapter.notifyDataSetChanged();
	}

}
