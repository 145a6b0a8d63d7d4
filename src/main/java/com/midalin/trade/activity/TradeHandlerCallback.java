/*
 * Handles messages whose obj is a Warning and raises alerts according to its notice-type flag
 * string.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.midalin.trade.db.Warning;
import com.midalin.trade.utils.TradeUiUtils;
import com.midalin.trade.utils.DialogUtils;

/**
 * 提示 WarningController 触发的预警；通知方式三位依次为弹窗、声音、震动
 */
class TradeHandlerCallback implements Handler.Callback {
    final V3TradeActivity activity;

    TradeHandlerCallback(V3TradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Warning w = (Warning) msg.obj;
        // A null notice type becomes empty, so no alert fires. Example: "101" shows the toast and
        // vibrates but plays no sound, and "1" alone only shows the toast.
        String flags = w.getNoticeType() == null ? "" : w.getNoticeType();
        if (flags.startsWith("1")) {
            // For wType "0" the text is wChose, a space and the condition value; otherwise it is
            // only the condition value.
            String text = "0".equals(w.getWType()) ? w.getWChose() + " " + w.getConditionValue() : w.getConditionValue();
            DialogUtils.showWarningToast(activity, text);
        }
        if (flags.length() > 1 && flags.charAt(1) == '1') {
            TradeUiUtils.playAlert(activity);
        }
        if (flags.length() > 2 && flags.charAt(2) == '1') {
            ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}
