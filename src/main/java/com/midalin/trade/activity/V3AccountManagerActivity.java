/*
 * Lists the saved trading accounts grouped under environment headers and acts on the one the user
 * taps. loadAccounts reads stored "environment,account" strings, groups them by environment id,
 * puts a header entry before each group whose environment is in the cached "V3" config, sorts the
 * result and gives it to the adapter. Tapping the account that matches the cached user sends an
 * account query, and a successful reply opens V3AccountInfoActivity. Tapping any other account
 * opens V3LoginActivity with that environment and account. Clicks, swipe-menu actions and the menu
 * creator live in separate listener classes that call back into the package-visible methods here.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.midalin.core.model.business.AccountEntry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.AccountListAdapter;
import com.midalin.trade.swipemenu.SwipeMenuClickListener;
import com.midalin.trade.swipemenu.V3SwipeMenuListView;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V3AccountManagerActivity extends BaseActivity implements ResponseListener,
		SwipeMenuClickListener {

	private Button addAccountButton;
	private Button backButton;
	private V3SwipeMenuListView accountListView;
	AccountListAdapter accountAdapter;
	SharedPreferences preferences;
	AlertDialog alertDialog = null;
	private RequestSender requestSender;

	View.OnClickListener clickListener = new AccountManagerClickListener(this);
	protected static final CacheManager cache = CacheManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_account_manager);
		initRequestSender();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/** 请求监听 */
	private void initRequestSender() {
		requestSender = new RequestSender(this);
		registerActionReceiver("v3_finish");
	}

	private void initViews() {
		accountListView = (V3SwipeMenuListView) findViewById(IdRes.accountlist);
		addAccountButton = (Button) findViewById(IdRes.add_account_btn);
		addAccountButton.setOnClickListener(clickListener);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		accountAdapter = new AccountListAdapter(this);
		loadAccounts();
		accountListView.setAdapter(accountAdapter);
		accountListView.setClickListener(this);

		// create the menu creator for accountListView
		AccountSwipeMenuCreator creator = new AccountSwipeMenuCreator(this);
		accountListView.setMenuCreator(creator);
		// swipe menu item clicks
		accountListView.setOnMenuItemClickListener(new AccountManagerSwipeListener(this));
	}

	/**
	 * 加载账号
	 */
	final void loadAccounts() {
		preferences = this.getSharedPreferences("v3_midalin",
				Context.MODE_PRIVATE);
		// 读取账号列表
		Set<String> accounts = PreferenceUtils.getStringSet(this,
				"account_tradeEnvironment", null);

		Map<String, List<AccountEntry>> envToAccountsMap = new HashMap<String, List<AccountEntry>>();
		for (String accountString : accounts) {
			String[] parts = accountString.split(",");
			AccountEntry accountEntry = new AccountEntry();
			accountEntry.setEnvironmentId(parts[0]);
			accountEntry.setAccount(parts[1]);
			// The first account seen for an environment creates that environment's group list, and
			// later ones are appended to it.
			if (envToAccountsMap.get(parts[0]) == null) {
				List<AccountEntry> ae = new ArrayList<AccountEntry>();
				envToAccountsMap.put(parts[0], ae);
			}
			envToAccountsMap.get(parts[0]).add(accountEntry);
		}

		// Only environments present in the "V3" group's environment map get a header. Accounts
		// under any other environment id are dropped from the list entirely.
		EnvironmentConfig config = CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
		List<AccountEntry> accountList = new ArrayList<AccountEntry>();
		Set<String> envKeys = envToAccountsMap.keySet();
		// HashMap key order is unspecified, so before sorting the groups come out in arbitrary
		// order.
		for (String env : envKeys) {
			CodeItem codeItem = config.getEnvironmentMap().get(env);
			if (codeItem != null) {
				// 设为分组名称
				AccountEntry ae = new AccountEntry();
				ae.setEnvironmentId(env);
				ae.setEnvironmentName(codeItem.getName());
				ae.setHeader(true);
				accountList.add(ae);
				accountList.addAll(envToAccountsMap.get(env));
			}
		}

		// The final order, including where the header entries end up, is decided entirely by
		// AccountBalanceComparator.
		if (accountList.size() > 1) {
			Collections.sort(accountList, new AccountBalanceComparator(this));
		}

		accountAdapter.setAccounts(accountList);
	}

	private void sendQuery() {
		requestSender.send(OrderProtocol.buildAccountQuery(),
				AppConfig.tradeUrl, 0);
	}

	/**
	 * 请求回调
	 */
	@Override
	public void onResponse(boolean error, byte[] values, int action) {

		// Action codes: 0 is the account query, 1 is login, and 2 is account deletion, which has
		// no case here.
		switch (action) {
			case 0:// 查询
				try {
					// The parse path runs only when error is true, so true here marks a received
					// response. A code of 0 counts as success.
					if (error && ResponseParser3.parseAccountQuery(values).getCode() == 0L) {
						startActivity(new Intent(V3AccountManagerActivity.this,
								V3AccountInfoActivity.class));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				try {
					if (error && ResponseParser3.parseLogin(values).getCode() == 0L) {
						// Returning early skips dismissProgressDialog, so the progress dialog
						// stays up through the follow-up query until its action 0 reply arrives.
						sendQuery();
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
		// Reached for every outcome except a successful login, including action 2 and any parse
		// exception.
		dismissProgressDialog();
	}
	/**
	 * Converts density-independent pixels to whole pixels, truncating the fraction. For example,
	 * 90 dp at density 1.5 gives 135.
	 */
	int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

	@Override
	public void onItemClick(int accountIndex) {
		AccountEntry ae = (AccountEntry) accountAdapter
				.getItem(accountIndex);
		UserInfo cu = CacheManager.getInstance().getUserInfo();
		// Both the account and the environment id must match the cached user for the tap to count
		// as the current login.
		if (ae.getAccount().equals(cu.getAccount())
				&& ae.getEnvironmentId().equals(cu.getEnvironmentId())) {
			// Already logged in as this account, so the login step is skipped and the query goes
			// out directly.
			showProgressDialog();
			sendQuery();
		} else {
			Intent intent = new Intent(
					V3AccountManagerActivity.this,
					V3LoginActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("environmentId",
					ae.getEnvironmentId());
			bundle.putString("account",
					ae.getAccount());
			bundle.putInt("loginType", 1);

			// Sets a static flag on V3TradeActivity before leaving. resetLoginState clears it
			// again.
			V3TradeActivity.loginRedirected = true;

			intent.putExtras(bundle);
			startActivity(intent);
		}
	}


	final void sendDeleteAccount(){
		// Sent under action 2, which onResponse has no case for, so its reply only dismisses the
		// progress dialog.
		requestSender.send(OrderProtocol.buildDeleteAccountRequest(),
				AppConfig.tradeUrl, 2);
	}
	/** 删除当前登录账户后重置登录状态，回到交易页时重新登录 */
	final void resetLoginState() {
		// Marks the cached user as logged out and clears the redirect flag, so the trade screen
		// sees a fresh, unredirected state.
		cache.getUserInfo().setLoggedIn(false);
		V3TradeActivity.loginRedirected = false;
	}
}
