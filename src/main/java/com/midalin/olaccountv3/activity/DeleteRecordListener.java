/*
 * Carries out a confirmed delete on the history screen. It loads all records, removes the chosen
 * one, writes the rest back into the three preference keys and reloads the activity's adapter. It
 * then closes the activity's shared confirm dialog and finishes the screen once no records remain.
 */
package com.midalin.olaccountv3.activity;

import android.view.View;

import com.midalin.olaccountv3.model.OpenAccountRecord;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;

class DeleteRecordListener implements android.view.View.OnClickListener {
    final HistoryMenuItemClickListener parent;
    final int position;

    DeleteRecordListener(HistoryMenuItemClickListener historymenuitemclicklistener, int i) {
        parent = historymenuitemclicklistener;
        position = i;
    }

    @Override
    public void onClick(View view) {
        List list = parent.activity.loadOpenAccountRecords();
        // Position counts from the end, as in HistoryMenuItemClickListener: with 5 records,
        // position 0 removes list index 4.
        list.remove((list.size() - 1) - position);
        String finishedRecords = "";
        String realRecord = "";
        String simulatedRecord = "";
        // Finished records (status "-1") are joined with ';' into one string. Any other record
        // fills the real slot if its type is "1" and the simulated slot otherwise, so a later
        // record of the same type replaces an earlier one.
        for (int i = 0; i < list.size(); i++) {
            OpenAccountRecord openaccount = (OpenAccountRecord) list.get(i);
            if ("-1".equals(openaccount.getStatus())) {
                if (!"".equals(finishedRecords))
                    finishedRecords = (new StringBuilder(String.valueOf(finishedRecords))).append(";").toString();
                finishedRecords = (new StringBuilder(String.valueOf(finishedRecords))).append(openaccount.getRawRecord()).toString();
            } else if ("1".equals(openaccount.getAccountType()))
                realRecord = openaccount.getRawRecord();
            else
                simulatedRecord = openaccount.getRawRecord();
        }

        android.content.SharedPreferences.Editor editor = parent.activity.preferences.edit();
        // All three keys are always rewritten; an empty string clears a slot, which the loader
        // then skips.
        editor.putString("openaccountover_v3", finishedRecords);
        editor.putString("openaccountnooversp_v3", realRecord);
        editor.putString("openaccountnoovermn_v3", simulatedRecord);
        editor.commit();
        List reloadedList = parent.activity.loadOpenAccountRecords();
        parent.activity.adapter.setItems(reloadedList);
        parent.activity.adapter.notifyDataSetChanged();
        if (parent.activity.dialog != null && parent.activity.dialog.isShowing()) {
            parent.activity.dialog.dismiss();
            parent.activity.dialog = null;
        }
        if (reloadedList.size() == 0) {
            DialogUtils.showToast(parent.activity, "\u6CA1\u6709\u5F00\u6237\u8BB0\u5F55");
            parent.activity.finish();
        }
    }
}
