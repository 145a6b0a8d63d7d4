/*
 * Handles a tap on one of the horizontal chart screen's period buttons, whose Integer tag indexes
 * the components array. A tap on the index that is already selected does nothing. Otherwise it
 * replaces the static chart configuration in ChartDataBuilder, sets ChartConfig's refreshing flag
 * to false, highlights the new button and redraws the chart. If the cache already holds a series
 * for the current exchange and commodity, it then asks the cache to check and request data.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.view.View;

import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

class ChartPeriodClickListener implements View.OnClickListener {

    final V3QuotationDetailHorizontalActivity activity;
    final ChartComponent[] components;
    final Context context;

    ChartPeriodClickListener(V3QuotationDetailHorizontalActivity activity, ChartComponent[] components, Context context) {
        this.activity = activity;
        this.components = components;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer inside the components array's bounds; it is read three times
        // below, for the comparison, the array index and the new selected index.
        if (ChartDataBuilder.selectedIndex != (Integer) view.getTag()) {
            activity.klCrossLandscape.simulateClick();
            ChartDataBuilder.chartConfig = components[(Integer) view.getTag()];
            ChartConfig.isRefreshing = false;
            ChartDataBuilder.selectedIndex = (Integer) view.getTag();
            ChartDataBuilder.selectButton(ChartDataBuilder.selectedIndex, activity.periodButtons, activity);
            ChartConfig.refreshChart(context);
            // Any exception from the cache lookup or request is printed and swallowed, so the
            // period switch above stays in effect even if loading fails.
            try {
                if (ChartDataCache.getInstance().hasSeries(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig)) {
                    ChartDataCache.getInstance()
                            .checkAndRequest(3, ChartDataBuilder.chartConfig, ChartConfig.exchangeCode, ChartConfig.commodityCode, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
