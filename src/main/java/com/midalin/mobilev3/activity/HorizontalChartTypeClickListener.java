/*
 * Handles taps on the kpi buttons of V3QuotationDetailHorizontalActivity. It records the tapped
 * button's tag in the static ChartDataBuilder.selectedKpiIndex, restyles the activity's kpiButtons
 * and then redraws the chart. Because the index is static, the selection is shared state rather
 * than something each listener holds.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.view.View;

import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

/**
 * Each kpi button's tag must be an Integer index. A missing tag fails on unboxing.
 */
class HorizontalChartTypeClickListener implements View.OnClickListener {

    final V3QuotationDetailHorizontalActivity activity;
    final Context context;

    HorizontalChartTypeClickListener(V3QuotationDetailHorizontalActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Re-tapping the selected kpi is ignored. Changing it only redraws and fetches no data.
        if (ChartDataBuilder.selectedKpiIndex != (Integer) view.getTag()) {
            // This must be set before the two calls below, because selectButton is passed the
            // stored value and the chart is refreshed only after the buttons show it.
            ChartDataBuilder.selectedKpiIndex = (Integer) view.getTag();
            ChartDataBuilder.selectButton(ChartDataBuilder.selectedKpiIndex, activity.kpiButtons, activity);
            ChartConfig.refreshChart(context);
        }
    }
}
