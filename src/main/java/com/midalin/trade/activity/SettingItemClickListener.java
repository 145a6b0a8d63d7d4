/*
 * Applies one choice from a settings popup. btnId is fixed at construction and decides which
 * button's label changes and which preference key gets the value. The remind and refresh selectors
 * store the position itself, and the two yes/no selectors store a boolean. Nothing is persisted
 * until SettingClickListener commits prefsEditor.
 */
package com.midalin.trade.activity;

import android.view.View;
import android.widget.AdapterView;

import com.midalin.trade.IdRes;

/**
 * 设置页的选择列表: 按钮显示所选项, 所选序号 (是否项: 0 为是) 记入 prefsEditor, 完成时提交
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {

    final V3SettingActivity activity;
    final int btnId;

    SettingItemClickListener(V3SettingActivity activity, int btnId) {
        this.activity = activity;
        this.btnId = btnId;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (btnId == IdRes.remind_btn) {
            activity.remindButton.setText(activity.remindTypeItems[position]);
            activity.prefsEditor.putInt("v3_dealRemind", position);
        } else if (btnId == IdRes.refresh_hq_btn) {
            activity.refreshHqButton.setText(activity.refreshTimeItems[position]);
            activity.prefsEditor.putInt("v3_refreshHq", position);
        } else if (btnId == IdRes.trade_remind_btn) {
            activity.tradeRemindButton.setText(activity.yesNoItems[position]);
            // Example: position 0 stores true and position 1 stores false.
            activity.prefsEditor.putBoolean("v3_isTradeRemind", position == 0);
        } else if (btnId == IdRes.flash_trade_remind_btn) {
            activity.flashTradeRemindButton.setText(activity.yesNoItems[position]);
            activity.prefsEditor.putBoolean("v3_isFlashTradeRemind", position == 0);
        }
        // The popup closes even when btnId matches none of the four buttons.
        activity.popupWindow.dismiss();
    }
}
