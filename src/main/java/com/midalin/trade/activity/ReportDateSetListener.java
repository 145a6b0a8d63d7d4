/*
 * Writes a picked date into the report screen's start or stop calendar. The calendar is chosen by
 * the id of the TextView that opened the picker. Its time in epoch millis is then stored as a
 * string in startDate or stopDate, and the label shows the date as year/month-day.
 */
package com.midalin.trade.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;

/**
 * 报表查询: 把选中的日期写入开始或结束日历, 按弹出日期框的文本框区分。
 */
class ReportDateSetListener implements DatePickerDialog.OnDateSetListener {

	final V3ReportQueryActivity activity;

	final TextView dateTextView;

	ReportDateSetListener(V3ReportQueryActivity activity, TextView textView) {
		this.activity = activity;
		dateTextView = textView;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		int viewId = dateTextView.getId();
		if (viewId == IdRes.start_time_text) {
			// Calendar.set with only year, month and day keeps the calendar's hour, minute and
			// second, so the stored millis keep its existing time of day.
			activity.startCalendar.set(year, monthOfYear, dayOfMonth);
			activity.startDate = String.valueOf(activity.startCalendar.getTimeInMillis());
			// monthOfYear is zero-based, so picking the third month gives 2 here and shows month
			// 3.
			activity.startTimeText.setText(year + "/" + CommonUtils.formatMonthDay(monthOfYear + 1, dayOfMonth));
		} else if (viewId == IdRes.stop_time_text) {
			activity.stopCalendar.set(year, monthOfYear, dayOfMonth);
			activity.stopDate = String.valueOf(activity.stopCalendar.getTimeInMillis());
			activity.stopTimeText.setText(year + "/" + CommonUtils.formatMonthDay(monthOfYear + 1, dayOfMonth));
		}
	}
}
