package com.cyrilix.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Puts the picked date into its EditTextWithDate.
 */
class DateSetHandler implements DatePickerDialog.OnDateSetListener {
	final EditTextWithDate view;

	DateSetHandler(EditTextWithDate view) {
		this.view = view;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		view.calendar.set(year, month, day);
		view.setCalendar(view.calendar);
	}
}
