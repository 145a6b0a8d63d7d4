package com.midalin.mobilev3.service;

import com.midalin.core.utils.CommonUtils;
import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.chart.refresh.ChartRefresher;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

import java.util.TimerTask;

/**
 * 定时刷新数据
 * *
 */
class ChartRefreshTask extends TimerTask {

    ChartRefreshTask(V3ChartService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // The catch keeps one failed refresh from escaping run(). An exception thrown out of a
        // TimerTask ends the Timer thread and cancels every later run.
        try {
            // 应用不是从前台返回时，定时刷新
            if (!CommonUtils.isAppInBackground(service.getApplicationContext())) {
                // Chart types 0 and 2 refresh through ChartRefresher. Types 1 and 3 reload the
                // cache only when needsRefresh says so. Any other type does nothing.
                if (ChartConfig.currentChartType == 2 ||
                        ChartConfig.currentChartType == 0) {
                    ChartRefresher.getInstance().refresh(ChartConfig.exchangeCode,
                            ChartConfig.commodityCode, service.getApplicationContext());

                } else if (ChartConfig.currentChartType == 3
                        || ChartConfig.currentChartType == 1) {

                    if (ChartDataCache.getInstance().needsRefresh(ChartConfig.exchangeCode,
                            ChartConfig.commodityCode, ChartDataBuilder.chartConfig)) {
                        ChartDataCache.getInstance().loadData(3,
                                ChartDataBuilder.chartConfig, ChartConfig.exchangeCode,
                                ChartConfig.commodityCode, service.getApplicationContext());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final V3ChartService service;

}
