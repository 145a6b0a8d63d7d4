/*
 * Handles the two title-bar buttons of the open-account screen. Back steps the web page back, and
 * the history button opens the history screen only when stored records exist.
 */
package com.midalin.olaccountv3.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;

class OpenAccountClickListener implements View.OnClickListener {
    final V3OpenAccountActivity activity;

    OpenAccountClickListener(V3OpenAccountActivity openaccountactivity) {
        activity = openaccountactivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.back_btn) {
            PvUvRecorder.getInstance().addRecord("31002", "3100206");
            // This goes back inside the web page instead of finishing the activity.
            activity.webContainer.goBack();
        } else if (view.getId() == ViewIds.openhis) {
            PvUvRecorder.getInstance().addRecord("31002", "3100201");
            List list = activity.loadOpenAccountRecords();
            // An empty list gives a toast instead; otherwise history opens with request code 0.
            if (list == null || list.size() == 0) {
                DialogUtils.showToast(activity, "\u60A8\u6682\u65F6\u6CA1\u6709\u5F00\u6237\u8BB0\u5F55\uFF01");
            } else {
                Intent intent = new Intent(activity, com.midalin.olaccountv3.activity.V3OpenHistoryActivity.class);
                activity.startActivityForResult(intent, 0);
            }
        }
    }
}
