/*
 * Ticks the verification-code button countdown of V3LoginForgetPwdActivity once per second on the
 * activity's handler.
 */
package com.midalin.trade.activity;

import com.midalin.trade.TradeStringIds;

/**
 * 验证码获取按钮倒计时任务
 */
class CountdownRunnable implements Runnable {
    final V3LoginForgetPwdActivity activity;

    CountdownRunnable(V3LoginForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Decrementing first means a start value of 60 shows 59 on the first tick; once the
            // value drops below 1, stopCountdown ends the cycle.
            activity.countdown--;
            if (activity.countdown < 1) {
                activity.stopCountdown();
            } else {
                activity.verifyCodeButton.setText(Integer.toString(activity.countdown)
                        + activity.getResources().getString(TradeStringIds.v3_regain_after_seconds));
                activity.counting = true;
                // The task reposts itself each second until the count runs out or an exception
                // clears counting.
                activity.handler.postDelayed(this, 1000);
            }
        } catch (Exception e) {
            activity.counting = false;
            e.printStackTrace();
        }
    }
}
