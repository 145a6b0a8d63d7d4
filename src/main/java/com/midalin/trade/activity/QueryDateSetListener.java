/*
 * Stores the date picked for one of the two query date fields on the activity. The matching
 * calendar is set, its time in milliseconds is saved as a string, and the field shows the year
 * followed by the formatted month and day.
 */
package com.midalin.trade.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.R;

class QueryDateSetListener implements DatePickerDialog.OnDateSetListener {

	final V3CapitalQueryActivity queryActivity;

	final TextView dateTextView;

	QueryDateSetListener(V3CapitalQueryActivity activity, TextView textView) {
		queryActivity = activity;
		dateTextView = textView;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		int viewId = dateTextView.getId();
		if (viewId == R.id.start_time_text) {
			// Calendar.set(year, month, day) keeps the calendar's existing time of day, so
			// startTimeMillis carries that time as well.
			queryActivity.startCalendar.set(year, monthOfYear, dayOfMonth);
			queryActivity.startTimeMillis = String
					.valueOf(queryActivity.startCalendar.getTimeInMillis());
			// The picker's month is zero-based, hence the +1. For example, picking 5 March gives
			// monthOfYear 2 and calls formatMonthDay(3, 5).
			queryActivity.startTimeText.setText(year + "/"
					+ CommonUtils.formatMonthDay(monthOfYear + 1, dayOfMonth));
		} else if (viewId == R.id.stop_time_text) {
			queryActivity.stopCalendar.set(year, monthOfYear, dayOfMonth);
			queryActivity.stopTimeMillis = String
					.valueOf(queryActivity.stopCalendar.getTimeInMillis());
			queryActivity.stopTimeText.setText(year + "/"
					+ CommonUtils.formatMonthDay(monthOfYear + 1, dayOfMonth));
		}

	}
}
