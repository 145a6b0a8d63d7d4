/*
 * Opens the bank chooser of V3LoginForgetPwdActivity, through showBankMenu, on any click on the
 * view it is attached to.
 */
package com.midalin.trade.activity;

import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener {
    final V3LoginForgetPwdActivity activity;

    ForgetPwdClickListener(V3LoginForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBankMenu();
    }
}
