/*
 * Keeps the horizontal detail screen in step with its chart pager. When page 0 or 1 is selected it
 * stores that page's chart type in the static ChartConfig, gives that page's tab button the
 * pressed background and the other button the plain one, then redraws the chart.
 */
package com.midalin.mobilev3.activity;

import android.support.v4.view.ViewPager;

import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;

class ChartTabPageChangeListener implements ViewPager.OnPageChangeListener {

    final V3QuotationDetailHorizontalActivity activity;

    ChartTabPageChangeListener(V3QuotationDetailHorizontalActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Page 0 sets chart type 2 and page 1 sets type 3; any other position falls through and
        // changes nothing.
        switch (position) {
            case 0:
                ChartConfig.currentChartType = 2;
                activity.tsButton.setBackgroundResource(com.midalin.mobile.DrawableIds.v3_orange_left_press);
                activity.klButton.setBackgroundResource(com.midalin.mobile.DrawableIds.v3_orange_right);
                ChartConfig.refreshChart(activity);
                break;
            case 1:
                ChartConfig.currentChartType = 3;
                activity.tsButton.setBackgroundResource(com.midalin.mobile.DrawableIds.v3_orange_left);
                activity.klButton.setBackgroundResource(com.midalin.mobile.DrawableIds.v3_orange_right_press);
                ChartConfig.refreshChart(activity);
                break;
        }
    }
}
