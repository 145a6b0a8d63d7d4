/*
 * Handles the bank balance query screen. Back closes it, and the bank label opens the bank popup.
 * Confirm checks the fund password and the selected bank before asking the activity to run the
 * query.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalin.trade.IdRes;
import com.midalin.trade.utils.DialogUtils;

class BankMoneyQueryClickListener implements View.OnClickListener {

    final V3BankMoneyQueryActivity activity;

    BankMoneyQueryClickListener(V3BankMoneyQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.back_btn) {
            activity.finish();
        } else if (v.getId() == IdRes.confirm_btn) {
            final String password = activity.passwordEdit.getText().toString().trim();
            // The keyboard is hidden before any check, so it closes whether the query runs or a
            // toast is shown.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.passwordEdit.getWindowToken(), 0);
            if ("".equals(password)) {
                DialogUtils.showToast(activity, "资金密码为空");
            } else {
                // Assumes a bank was already selected. A bank whose bbi is empty is refused with a
                // toast, and no request is made.
                final String bankCode = activity.selectedBank.getBankId();
                if (activity.selectedBank.getBbi().equals("")) {
                    DialogUtils.showToast(activity, "此银行不支持余额查询");
                } else {
                    activity.requestQuery(bankCode, password);
                }
            }
        } else if (v.getId() == IdRes.bank_text) {
            activity.showBankPopup();
        }
    }
}
