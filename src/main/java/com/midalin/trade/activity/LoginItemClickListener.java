package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.BankInfo;

class LoginItemClickListener implements AdapterView.OnItemClickListener {
    final V3LoginActivity activity;

    LoginItemClickListener(V3LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getBankList() directly, so the menu rows must follow that order. The
        // init request is then sent again.
        activity.selectedBank = (BankInfo) activity.bankGroup.getBankList().get(position);
        activity.selectBank(position);
        activity.sendInitRequest();
    }
}
