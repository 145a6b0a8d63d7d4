package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.core.model.http.CodeItem;

class LoginItemClickListener implements AdapterView.OnItemClickListener {
    final V3LoginActivity activity;

    LoginItemClickListener(V3LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getCodeItems() directly, so the menu rows must follow that order. The
        // init request is then sent again.
        activity.selectedBank = (CodeItem) activity.bankGroup.getCodeItems().get(position);
        activity.selectBank(position);
        activity.sendInitRequest();
    }
}
