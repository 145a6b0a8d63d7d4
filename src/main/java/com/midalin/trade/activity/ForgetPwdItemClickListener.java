/*
 * Applies a bank choice from the forget-password menu: it stores the chosen CodeItem, lets the
 * activity mark the row, and then resets the form fields.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.CodeItem;

class ForgetPwdItemClickListener implements AdapterView.OnItemClickListener {
    final V3LoginForgetPwdActivity activity;

    ForgetPwdItemClickListener(V3LoginForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getCodeItems() directly, so the rows must follow that order.
        activity.selectedBank = (CodeItem) activity.bankList.getCodeItems().get(position);
        activity.selectBank(position);
        // selectedIndex is read after selectBank(position) has run; if it differs from position
        // all five fields are cleared, otherwise the account field is refilled with userId and the
        // other four are cleared.
        if (activity.selectedIndex != position) {
            activity.accountEdit.setText("");
            activity.identityEdit.setText("");
            activity.newPasswordEdit.setText("");
            activity.confirmPasswordEdit.setText("");
            activity.phoneCodeEdit.setText("");
        } else {
            activity.accountEdit.setText(activity.userId);
            activity.identityEdit.setText("");
            activity.newPasswordEdit.setText("");
            activity.confirmPasswordEdit.setText("");
            activity.phoneCodeEdit.setText("");
        }
    }
}
