/*
 * Handles the capital-flow query screen. The two date fields open a date picker. The confirm
 * button checks the chosen range, then hides the keyboard and calls requestCapitalList. It reads
 * and writes the activity's calendars and millisecond strings, which QueryDateSetListener fills in
 * when a date is picked.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;

import java.util.Calendar;

class CapitalQueryClickListener implements View.OnClickListener {

	final V3CapitalQueryActivity queryActivity;

	CapitalQueryClickListener(V3CapitalQueryActivity activity) {
		queryActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {
			queryActivity.finish();
		} else if (id == R.id.confirm_btn) {
			// When the start and stop dates fall on the same calendar day, the start millisecond
			// string is overwritten with the stop one, so both bounds carry the same instant.
			if ((queryActivity.startCalendar.get(Calendar.YEAR) == queryActivity.stopCalendar
					.get(Calendar.YEAR))
					&& (queryActivity.startCalendar.get(Calendar.MONTH) == queryActivity.stopCalendar
							.get(Calendar.MONTH))
					&& (queryActivity.startCalendar.get(Calendar.DATE) == queryActivity.stopCalendar
							.get(Calendar.DATE))) {
				queryActivity.startTimeMillis = queryActivity.stopTimeMillis;
			}
			// Checks stop at the first failure, in this order: start after stop, start after
			// defaultCalendar, stop after defaultCalendar. Only a range that passes all three
			// reaches the request.
			if (CommonUtils.isDateAfter(queryActivity.startCalendar,
					queryActivity.stopCalendar)) {
				DialogUtils.showToast(queryActivity, "开始日期不得晚于结束日期");
			} else if (CommonUtils.isDateAfter(queryActivity.startCalendar, queryActivity.defaultCalendar)) {
				DialogUtils.showToast(queryActivity, "开始日期不得晚于今天");
			} else if (CommonUtils.isDateAfter(queryActivity.stopCalendar, queryActivity.defaultCalendar)) {
				DialogUtils.showToast(queryActivity, "结束日期不得晚于今天");
			} else {
				// 不输入完成时，控制点击查询，隐藏键盘
				InputMethodManager imm = (InputMethodManager) queryActivity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden using both date fields' window tokens before
				// requestCapitalList runs.
				imm.hideSoftInputFromWindow(
						queryActivity.startTimeText.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(
						queryActivity.stopTimeText.getWindowToken(), 0);
				queryActivity.requestCapitalList();
			}
		} else if (id == R.id.start_time_text) {
			queryActivity.showDatePicker(queryActivity.startTimeText);
		} else if (id == R.id.stop_time_text) {
			queryActivity.showDatePicker(queryActivity.stopTimeText);
		}
	}
}
