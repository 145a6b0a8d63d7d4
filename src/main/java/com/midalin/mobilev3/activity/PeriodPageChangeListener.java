/*
 * Keeps the time-share and K-line toggle buttons in step with the period ViewPager. Selecting page
 * 0 or 1 records the chart type in ChartConfig.currentChartType, gives the matching button its
 * pressed background and the other its plain one, then redraws the chart. The scroll callbacks are
 * left empty.
 */
package com.midalin.mobilev3.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.midalin.mobile.DrawableIds;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;

class PeriodPageChangeListener implements OnPageChangeListener {
	final V3QuotationDetailActivity activity;
	
	PeriodPageChangeListener(V3QuotationDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * state ==1,的时候表示正在滑动，state==2的时候表示滑动完毕了，state==0的时候表示什么都没做， 就是停在那
	 * 
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * position:当前页面，及你点击滑动的页面 positionOffset:当前页面偏移的百分比 positionOffsetPixels:当前页面偏移的像素位置
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int positon) {
		// currentChartType is set before refreshChart, so the redraw uses the new type. Any page
		// other than 0 or 1 changes nothing.
		switch (positon) {
		case 0: // 分时
			ChartConfig.currentChartType = 0;
			activity.timeShareButton
					.setBackgroundResource(DrawableIds.v3_orange_left_press);// 分时按钮背景变橙色
			activity.kLineButton
					.setBackgroundResource(DrawableIds.v3_orange_right);// K线按钮背景变深灰色
			ChartConfig.refreshChart(activity);
			break;
		case 1: // k线
			ChartConfig.currentChartType = 1;
			activity.timeShareButton
					.setBackgroundResource(DrawableIds.v3_orange_left);// 分时按钮背景变深灰色
			activity.kLineButton
					.setBackgroundResource(DrawableIds.v3_orange_right_press);// K线按钮背景变橙色
			ChartConfig.refreshChart(activity);
			break;
		}
	}
}
