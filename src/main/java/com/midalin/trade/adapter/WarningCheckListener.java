/*
 * Click listener for one warning row's checkbox: after each click it copies the box's checked
 * state into V3WarningActivity.selectedItems under the row's position, so the map mirrors what the
 * user ticked.
 */
package com.midalin.trade.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.midalin.trade.activity.V3WarningActivity;

class WarningCheckListener implements View.OnClickListener {

    final WarningAdapter adapter;

    final CheckBox checkBox;

    final int position;

    WarningCheckListener(WarningAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        if (checkBox.isChecked() == true) {
            V3WarningActivity.selectedItems.put(position, true);
        } else {
            V3WarningActivity.selectedItems.put(position, false);
        }
    }

}
