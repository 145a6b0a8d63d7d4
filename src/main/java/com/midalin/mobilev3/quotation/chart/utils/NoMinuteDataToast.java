/*
 * Runnable that shows a short toast saying the commodity has no minute data; showMinuteNoDataToast
 * posts it to the main looper.
 */
package com.midalin.mobilev3.quotation.chart.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 分时图Toast显示任务
 */
final class NoMinuteDataToast implements Runnable {
    final Context context;

    NoMinuteDataToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context,
                "没有此商品的分时数据！",
                Toast.LENGTH_SHORT).show();
    }
}
