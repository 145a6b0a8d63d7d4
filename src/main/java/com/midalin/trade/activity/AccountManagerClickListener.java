/*
 * Handles the account manager's title buttons: back closes the screen, and add opens
 * V3LoginActivity with the extras loginType 1 and isAccount true.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.trade.IdRes;

class AccountManagerClickListener implements View.OnClickListener {

    final V3AccountManagerActivity activity;

    AccountManagerClickListener(V3AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        } else if (v.getId() == IdRes.add_account_btn) {
            Intent intent = new Intent(activity, V3LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("loginType", 1);
            bundle.putBoolean("isAccount", true);
            intent.putExtras(bundle);
            // The static flag on V3TradeActivity is raised before the login screen is started, so
            // it is already set when that screen runs.
            V3TradeActivity.loginRedirected = true;
            activity.startActivity(intent);
        }
    }
}
