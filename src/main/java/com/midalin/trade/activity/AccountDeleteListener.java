/*
 * Removes one saved account when its delete button is tapped. The account's environment id and
 * number are joined into their stored form and dropped from the string set kept under
 * "account_tradeEnvironment", and the set is written back. The owner activity then reloads its
 * accounts and refreshes its adapter, and any confirmation dialog still showing is closed.
 */
package com.midalin.trade.activity;

import android.content.SharedPreferences;
import android.view.View;

import com.midalin.core.model.business.AccountEntry;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.Set;

class AccountDeleteListener implements View.OnClickListener {

    final AccountManagerSwipeListener owner;
    final AccountEntry account;

    AccountDeleteListener(AccountManagerSwipeListener owner, AccountEntry account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        final Set<String> accounts = PreferenceUtils.getStringSet(
            owner.activity, "account_tradeEnvironment", null);
        // The entry must match the stored text exactly: environment "3" with account "8001"
        // removes the entry "3,8001".
        accounts.remove(account.getEnvironmentId() + "," + account.getAccount());
        SharedPreferences.Editor editor = owner.activity.preferences.edit();
        PreferenceUtils.putStringSet(owner.activity, "account_tradeEnvironment", accounts);
        editor.apply();
        editor.commit();

        // Reloading comes after the preference write so the list is rebuilt from the set that no
        // longer holds the entry.
        owner.activity.loadAccounts();
        owner.activity.accountAdapter.notifyDataSetChanged();

        if (owner.activity.alertDialog != null && owner.activity.alertDialog.isShowing()) {
            owner.activity.alertDialog.dismiss();
            owner.activity.alertDialog = null;
        }
    }
}
