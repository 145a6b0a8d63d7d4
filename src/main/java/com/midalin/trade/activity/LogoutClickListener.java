/*
 * Logs out the given account when clicked. It removes the account's entry from the saved set and
 * forgets the last-used login. It then dismisses any open dialog and resets the activity's login
 * state. Finally it broadcasts a finish signal, reports the deletion, stops the quotation and
 * heart services and clears the shared cache.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.midalin.core.model.business.AccountEntry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.service.V3HeartService;
import com.midalin.trade.service.V3TradeQuotationService;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.Set;

class LogoutClickListener implements View.OnClickListener {

	final AccountManagerSwipeListener owner;

	final AccountEntry account;

	LogoutClickListener(AccountManagerSwipeListener owner, AccountEntry account) {
		super();
		this.owner = owner;
		this.account = account;
	}

	@Override
	public void onClick(View v) {
			Set<String> accountSet = PreferenceUtils.getStringSet(owner.activity,
					"account_tradeEnvironment", null);
			// Entries are stored as environment id and account joined by a comma, so environment 3
			// with account A is removed as "3,A".
			accountSet.remove(account.getEnvironmentId() + "," + account.getAccount());
			SharedPreferences.Editor editor = owner.activity.preferences.edit();
			PreferenceUtils.putStringSet(owner.activity, "account_tradeEnvironment", accountSet);
			// 清空最后登录的账号记录
			editor.remove("environmentId");
			editor.remove("lastAccount");
			editor.apply();
			editor.commit();
			// The dialog is dismissed and its field nulled only when one exists and is showing;
			// otherwise both are left as they are.
			if (owner.activity.alertDialog != null && owner.activity.alertDialog.isShowing()) {
				owner.activity.alertDialog.dismiss();
				owner.activity.alertDialog = null;
			}
			owner.activity.resetLoginState();
			Intent inx = new Intent();
			inx.setAction("v3_finish");
			// Sent through LocalBroadcastManager, so only receivers registered inside this app for
			// "v3_finish" get it.
			LocalBroadcastManager.getInstance(owner.activity.getApplicationContext()).sendBroadcast(inx);
			owner.activity.sendDeleteAccount();
			Intent intent2 = new Intent(owner.activity, V3TradeQuotationService.class);
			owner.activity.stopService(intent2);
			Intent intent3 = new Intent(owner.activity, V3HeartService.class);
			owner.activity.stopService(intent3);
			CacheManager.getInstance().clear();
	}

}
