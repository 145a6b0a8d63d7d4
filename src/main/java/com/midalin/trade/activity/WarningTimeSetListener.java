/*
 * Receives the time picked in a TimePickerDialog and writes it into the start or stop fields of
 * V3WarningAddActivity. The text view given at construction, not the picker, decides which: its id
 * selects the start or stop calendar, hour and minute fields, and label. The label text comes from
 * TradeUiUtils.formatTime, and confirm later saves that text.
 */
package com.midalin.trade.activity;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import com.midalin.trade.IdRes;
import com.midalin.trade.utils.TradeUiUtils;

import java.util.Calendar;

class WarningTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final V3WarningAddActivity activity;
    final TextView view;

    WarningTimeSetListener(V3WarningAddActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // The parameter named view hides the field, so this.view is needed to reach the target
        // text view.
        final int id = this.view.getId();
        if (id == IdRes.start_time_text) {
            // Only hour and minute are set; the calendar's other fields keep their earlier values.
            activity.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
            activity.startCalendar.set(Calendar.MINUTE, minute);
            activity.startHour = hour;
            activity.startMinute = minute;
            activity.startTimeText.setText(TradeUiUtils.formatTime(hour, minute));
        } else if (id == IdRes.stop_time_text) {
            activity.stopCalendar.set(Calendar.HOUR_OF_DAY, hour);
            activity.stopCalendar.set(Calendar.MINUTE, minute);
            activity.endHour = hour;
            activity.endMinute = minute;
            activity.stopTimeText.setText(TradeUiUtils.formatTime(hour, minute));
        }
    }
}
