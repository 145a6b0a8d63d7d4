/*
 * Finishes the capital bank info activity when the view it is attached to is clicked, closing that
 * screen.
 */
package com.midalin.trade.activity;

import android.view.View;

class BankInfoBackListener implements View.OnClickListener {
    final V3CapitalBankInfoActivity activity;

    BankInfoBackListener(V3CapitalBankInfoActivity v3CapitalBankInfoActivity) {
        this.activity = v3CapitalBankInfoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
