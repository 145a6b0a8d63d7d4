/*
 * Switches the selected KPI chart on the quotation detail screen. A click whose view tag differs
 * from ChartDataBuilder.selectedKpiIndex stores that tag as the new index, restyles
 * activity.kpiButtons through ChartDataBuilder.selectButton, and then redraws through
 * ChartConfig.refreshChart.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.view.View;

import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

class ChartTypeClickListener implements View.OnClickListener
{
    final V3QuotationDetailActivity activity;
    final Context context;

    ChartTypeClickListener(V3QuotationDetailActivity activity,Context context)
    {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onClick(View view)
    {

        // The tag must be a non-null Integer. Clicking the KPI that is already selected does
        // nothing, so the chart is not redrawn.
        if (ChartDataBuilder.selectedKpiIndex != (Integer) view.getTag())
        {
            ChartDataBuilder.selectedKpiIndex = (Integer) view.getTag();
            // 点击哪项就把哪项颜色改变成字体选择器中的一种颜色

            ChartDataBuilder.selectButton(ChartDataBuilder.selectedKpiIndex, activity.kpiButtons, activity);

            // 期间终产品切换后 刷新表格高度
            ChartConfig.refreshChart(context);
        }
    }
}
