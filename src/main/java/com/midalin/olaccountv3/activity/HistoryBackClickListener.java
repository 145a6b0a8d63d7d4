/*
 * Handles the history screen's back button by logging a tracking event with fixed codes and
 * finishing the activity.
 */
package com.midalin.olaccountv3.activity;

import android.view.View;

import com.midalin.core.pvuv.PvUvRecorder;

class HistoryBackClickListener implements android.view.View.OnClickListener
{
    final V3OpenHistoryActivity activity;

    HistoryBackClickListener(V3OpenHistoryActivity v3openhistoryactivity)
    {
        activity = v3openhistoryactivity;
    }

    @Override
    public void onClick(View view)
    {
        // These are the same codes the open-account screen logs for back.
        PvUvRecorder.getInstance().addRecord("31002", "3100206");
        activity.finish();
    }
}
