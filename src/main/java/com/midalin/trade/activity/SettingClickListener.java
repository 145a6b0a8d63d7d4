/*
 * Handles the settings screen. Pending choices sit in the activity's prefsEditor and are written
 * only when the complete button calls commit. Each selector passes its own id to showPopupWindow,
 * so the item listener knows which preference to set.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

/**
 * 设置页: 返回不保存; 完成时提交所选的值; 四个按钮各弹出自己的选择列表
 */
class SettingClickListener implements View.OnClickListener {

    final V3SettingActivity activity;

    SettingClickListener(V3SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.back_btn) {
            activity.finish();
        } else if (id == IdRes.complete_btn) {
            // Commit writes the edits synchronously before the screen closes.
            activity.prefsEditor.commit();
            activity.finish();
        } else if (id == IdRes.remind_btn) {
            activity.showPopupWindow(activity.remindButton, activity.remindTypeItems, id);
        } else if (id == IdRes.refresh_hq_btn) {
            activity.showPopupWindow(activity.refreshHqButton, activity.refreshTimeItems, id);
        } else if (id == IdRes.trade_remind_btn) {
            activity.showPopupWindow(activity.tradeRemindButton, activity.yesNoItems, id);
        } else if (id == IdRes.flash_trade_remind_btn) {
            activity.showPopupWindow(activity.flashTradeRemindButton, activity.yesNoItems, id);
        }
    }
}
