/*
 * Stores a picked date for one of four date fields on V3NoticeActivity, chosen by the id of the
 * TextView given at construction. The matching Calendar is set, and its epoch milliseconds are
 * kept as a decimal string in the paired date field.
 */
package com.midalin.trade.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;

class NoticeDateSetListener implements DatePickerDialog.OnDateSetListener {
	final V3NoticeActivity activity;

	final TextView view;

	NoticeDateSetListener(V3NoticeActivity activity, TextView view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onDateSet(DatePicker dp, int year, int monthOfYear, int dayOfMonth) {
		int viewId = view.getId();

		if (viewId == IdRes.publish_start_time_text) {
			// Calendar.set with year, month and day leaves the existing time-of-day fields alone,
			// so the stored milliseconds include them.
			activity.publishStartCalendar.set(year, monthOfYear, dayOfMonth);
			activity.publishStartDate = String.valueOf(activity.publishStartCalendar.getTimeInMillis());
		} else if (viewId == IdRes.publish_stop_time_text) {
			activity.publishStopCalendar.set(year, monthOfYear, dayOfMonth);
			activity.publishStopDate = String.valueOf(activity.publishStopCalendar.getTimeInMillis());
		} else if (viewId == IdRes.due_start_time_text) {
			activity.dueStartCalendar.set(year, monthOfYear, dayOfMonth);
			activity.dueStartDate = String.valueOf(activity.dueStartCalendar.getTimeInMillis());
		} else if (viewId == IdRes.due_stop_time_text) {
			activity.dueStopCalendar.set(year, monthOfYear, dayOfMonth);
			activity.dueStopDate = String.valueOf(activity.dueStopCalendar.getTimeInMillis());
		}

		// This runs for any id, matched or not; monthOfYear is zero-based, so picking March
		// arrives as 2 and formatMonthDay receives 3.
		view.setText(year + "/" + CommonUtils.formatMonthDay((monthOfYear + 1), dayOfMonth));
	}
}
