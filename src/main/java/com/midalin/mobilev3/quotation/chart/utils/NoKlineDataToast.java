/*
 * Runnable that shows a short toast saying the commodity has no K-line data; showKlineNoDataToast
 * posts it to the main looper.
 */
package com.midalin.mobilev3.quotation.chart.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * K线图Toast显示任务
 */
final class NoKlineDataToast implements Runnable {
    final Context context;

    NoKlineDataToast(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context,
                "没有此商品的K线数据！",
                Toast.LENGTH_SHORT).show();
    }
}
