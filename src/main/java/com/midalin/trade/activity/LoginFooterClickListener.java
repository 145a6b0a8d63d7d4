/*
 * Any click on the login footer opens the bank selection menu through
 * V3LoginActivity.showBankMenu.
 */
package com.midalin.trade.activity;

import android.view.View;

class LoginFooterClickListener implements View.OnClickListener {
    final V3LoginActivity activity;

    LoginFooterClickListener(V3LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBankMenu();
    }
}
