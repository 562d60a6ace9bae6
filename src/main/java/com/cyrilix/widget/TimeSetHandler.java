package com.cyrilix.widget;

import java.util.Calendar;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Puts the picked time into its EditTextWithTime.
 */
class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
	final EditTextWithTime view;

	TimeSetHandler(EditTextWithTime view) {
		this.view = view;
	}

	@Override
	public void onTimeSet(TimePicker picker, int hour, int minute) {
		view.calendar.set(Calendar.HOUR_OF_DAY, hour);
		view.calendar.set(Calendar.MINUTE, minute);
		view.setCalendar(view.calendar);
	}
}
