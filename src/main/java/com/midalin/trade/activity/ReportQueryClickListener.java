/*
 * Handles the report query screen's buttons against fields of V3ReportQueryActivity. Query shows a
 * progress dialog and sends a report-version request through requestSender to AppConfig.tradeUrl
 * with queryTypeB; no report is requested from this method. Reset restores the first report type
 * and the default dates. It rewrites both the millis strings and the labels, the same fields
 * ReportDateSetListener fills.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.procotol.ReportRequestBuilder;
import com.midalin.trade.IdRes;

import java.util.Calendar;

/**
 * 报表查询界面: 返回、日期选择、报表类型、查询 (先取报表参数, 应答后再发报表请求)、重置。
 */
class ReportQueryClickListener implements View.OnClickListener {

	final V3ReportQueryActivity activity;

	ReportQueryClickListener(V3ReportQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes.back_btn) {
			activity.finish();
		} else if (id == IdRes.start_time_text || id == IdRes.stop_time_text) {
			// Both date fields share one picker method; the tapped TextView is passed on so the
			// date-set listener can tell start from stop by its id.
			activity.showDatePicker((android.widget.TextView) v);
		} else if (id == IdRes.report_type_btn) {
			activity.showPopupWindow(activity.reportTypeBtn, activity.reportTypes);
		} else if (id == IdRes.query_button) {
			activity.showProgressDialog();
			activity.requestSender.send(ReportRequestBuilder.getReportVersion(), AppConfig.tradeUrl, activity.queryTypeB);
		} else if (id == IdRes.reset_button) {
			// 重置: 报表类型回到第一项, 日期回到默认日期
			activity.selectedType = 0;
			activity.reportTypeBtn.setText(activity.reportTypes[0]);
			// The millis and labels below are recomputed from the two calendars after
			// initDefaultDates, so they match whatever it set.
			activity.initDefaultDates(activity.startCalendar, activity.stopCalendar);
			activity.startDate = String.valueOf(activity.startCalendar.getTimeInMillis());
			activity.stopDate = String.valueOf(activity.stopCalendar.getTimeInMillis());
			// Calendar.MONTH is zero-based, hence the +1, matching the label format the picker
			// writes.
			activity.startTimeText.setText(activity.startCalendar.get(Calendar.YEAR) + "/" + CommonUtils.formatMonthDay(
					activity.startCalendar.get(Calendar.MONTH) + 1, activity.startCalendar.get(Calendar.DAY_OF_MONTH)));
			activity.stopTimeText.setText(activity.stopCalendar.get(Calendar.YEAR) + "/" + CommonUtils.formatMonthDay(
					activity.stopCalendar.get(Calendar.MONTH) + 1, activity.stopCalendar.get(Calendar.DAY_OF_MONTH)));
		}
	}
}
