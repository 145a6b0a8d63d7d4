/*
 * Dispatches taps on the horizontal quotation detail screen by view id. Back finishes the activity
 * with a slide animation. The two chart tabs change the pager page; the first also subscribes to
 * quotes, and the second asks the chart cache to check and request data when it already has a
 * series. The period and indicator buttons close or open the indicator drawer, and the name text
 * opens the period popup. Ids that match none of these are ignored.
 */
package com.midalin.mobilev3.activity;

import android.view.View;

import com.midalin.mobilev3.quotation.adapter.ChartDataCache;
import com.midalin.mobilev3.quotation.adapter.MarketDataManager;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;
import com.midalin.mobilev3.quotation.chart.utils.ChartDataBuilder;

class HorizontalDetailClickListener implements View.OnClickListener {

    final V3QuotationDetailHorizontalActivity activity;

    HorizontalDetailClickListener(V3QuotationDetailHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.midalin.mobile.ViewIds.back_btn) {
            activity.finish();
            // Set right after finish so that the closing transition uses these two animations
            // instead of the default one.
            activity.overridePendingTransition(com.midalin.mobile.AnimResources.in_from_left, com.midalin.mobile.AnimResources.out_to_right);
        } else if (view.getId() == com.midalin.mobile.ViewIds.ts_btn) {
            activity.viewPager.setCurrentItem(0);
            MarketDataManager.getInstance().subscribeQuote(ChartConfig.exchangeCode, ChartConfig.commodityCode, activity);
        } else if (view.getId() == com.midalin.mobile.ViewIds.kl_btn) {
            activity.viewPager.setCurrentItem(1);
            if (ChartDataCache.getInstance().hasSeries(ChartConfig.exchangeCode, ChartConfig.commodityCode, ChartDataBuilder.chartConfig)) {
                ChartDataCache.getInstance().checkAndRequest(3, ChartDataBuilder.chartConfig,
                        ChartConfig.exchangeCode, ChartConfig.commodityCode, activity);
            }
        } else if (view.getId() == com.midalin.mobile.ViewIds.period_btn) {
            if (activity.kpiDrawer.isOpened()) {
                activity.kpiDrawer.animateClose();
            }
        } else if (view.getId() == com.midalin.mobile.ViewIds.kpi_btn) {
            if (!activity.kpiDrawer.isOpened()) {
                activity.kpiDrawer.animateOpen();
            }
        } else if (view.getId() == com.midalin.mobile.ViewIds.goods_name_text) {
            activity.showPeriodPopup(view);
        }
    }
}
