/*
 * A text field that shows a year-month-day date and opens a DatePickerDialog when an ACTION_UP
 * touch lands in its rightmost 81 pixels, where a date icon is drawn. The date is held twice: the
 * calendar field seeds the dialog, while the year, month and day fields feed the displayed text.
 * setCalendar updates both, and the dialog's result goes to a DateSetHandler built with this view.
 */
package com.cyrilix.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.DraroNia.R;

import java.util.Calendar;

public class EditTextWithDate extends EditText{
	private boolean datePickerEnabled = true;
	private Context context;
	private Drawable icon;
	int year;
	int month;
	int day;
	Calendar calendar;
	public EditTextWithDate(Context context) {
		super(context);
		this.context = context;
		initialize();
	}
	public EditTextWithDate(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}
	public EditTextWithDate(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize();
	}
	
	private void initialize()
	{
		icon = context.getResources().getDrawable(R.drawable.app_icon_date);
		icon.setBounds(-11, 0, 40, 40);
		setCompoundDrawables(null, null, icon, null);
		
		calendar = Calendar.getInstance();
		// This second Calendar only fills year, month and day; the calendar field is the one the
		// picker reads.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// The field starts disabled, so its text comes from setCalendar instead of the keyboard.
		this.setEnabled(false);
	}
	
	final String getDateString(){
		// Calendar months count from 0, hence month+1, and month and day are zero-padded to two
		// digits: month 0 with day 9 prints as 01 and 09.
		return String.format("%d-%02d-%02d", year,month+1,day);
	}
	
	public Calendar getCalendar(){
		return calendar;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (icon != null) {
			if(event.getAction() == MotionEvent.ACTION_UP) {
				int x = (int) event.getRawX(), y = (int) event.getRawY();
				Rect rect = new Rect();
				getGlobalVisibleRect(rect);
				// only touches on the icon area at the right edge open the picker
				rect.left = rect.right - 81;
				if(rect.contains(x, y) && datePickerEnabled){
					DatePickerDialog d = new DatePickerDialog(context, new DateSetHandler(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					d.show();
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void setCalendar(Calendar c)
	{
		// Keeps the caller's Calendar object itself. Later changes to it reach getCalendar and the
		// picker's start date, but not the text, until setCalendar runs again.
		calendar = c;
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
        setText(getDateString());
	}
	
	public void setDatePickerEnabled(boolean en){
		this.datePickerEnabled = en;
		// Disabling clears the text but keeps the calendar and fields; enabling again does not
		// restore the text.
		if(!en) this.setText("");
	}
}
