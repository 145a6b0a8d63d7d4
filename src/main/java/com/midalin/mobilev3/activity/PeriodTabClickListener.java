/*
 * Switches the chart period on the quotation detail screen. A click on a tab whose Integer tag
 * differs from ChartDataBuilder.selectedIndex makes components[tag] the active chart config,
 * restyles activity.periodButtons and redraws the chart. Then, if ChartDataCache already holds a
 * series for the current exchange, commodity and config, it calls checkAndRequest for that series.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.view.View;

import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.components.ChartComponent;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

class PeriodTabClickListener implements View.OnClickListener
{
    final V3QuotationDetailActivity activity;
    final ChartComponent[] components;
    final Context context;

    PeriodTabClickListener(V3QuotationDetailActivity activity, ChartComponent[] components, Context context)
    {
        this.activity = activity;
        this.components = components;
        this.context = context;
    }
    @Override
    public void onClick(View view)
    {
        // The tag is both the compared index and the position in components, so it must be a
        // non-null Integer within the array's bounds. For example, tag 2 with three components
        // picks components[2].
        if (ChartDataBuilder.selectedIndex != (Integer) view.getTag())
        {
            activity.klineCross.simulateTap();
            // The config, the refreshing flag and selectedIndex are all set before refreshChart,
            // so the redraw reads the new period.
            ChartDataBuilder.chartConfig = components[(Integer) view.getTag()];
            ChartConfig.isRefreshing = false;
            ChartDataBuilder.selectedIndex = (Integer) view.getTag();

            // 点击哪项就把哪项颜色改变成字体选择器中的一种颜色
            ChartDataBuilder.selectButton(ChartDataBuilder.selectedIndex, activity.periodButtons, activity);

            // 期间终产品切换后 刷新表格高度
            ChartConfig.refreshChart(context);

            // Any exception from the cache is printed and swallowed, so a failed request never
            // undoes or aborts a chart switch that has already happened.
            try {
                if(ChartDataCache.getInstance().hasSeries(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig)) {
                    ChartDataCache.getInstance().checkAndRequest(3, ChartDataBuilder.chartConfig, ChartConfig.exchangeCode, ChartConfig.commodityCode, context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
