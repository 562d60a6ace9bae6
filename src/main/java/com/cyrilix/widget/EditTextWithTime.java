/*
 * A text field that shows an HH:mm time and opens a 24-hour TimePickerDialog when an ACTION_UP
 * touch lands in its rightmost 81 pixels, where a time icon is drawn. The calendar field is kept
 * for getCalendar, while hour and minute drive both the text and the dialog's starting time.
 * setCalendar updates all three, and the dialog's result goes to a TimeSetHandler built with this
 * view.
 */
package com.cyrilix.widget;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.DraroNia.R;

import java.util.Calendar;

public class EditTextWithTime extends EditText{
	
	private boolean timePickerEnabled = true;
	private Context context;
	private Drawable icon;
	int hour;
	int minute;
	Calendar calendar;

	public EditTextWithTime(Context context) {
		super(context);
		this.context = context;
		initialize();
	}
	
	public EditTextWithTime(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}
	
	public EditTextWithTime(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize();
	}
	
	private void initialize()
	{
		icon = context.getResources().getDrawable(R.drawable.app_icon_time);
		icon.setBounds(-11, 0, 40, 40);
		setCompoundDrawables(null, null, icon, null);
		
		calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		// Starts disabled, so the text is set through setCalendar rather than typed.
		this.setEnabled(false);
	}
	
	final StringBuilder getTimeString(){
		// Both parts are zero-padded to two digits: hour 9 and minute 5 give 09:05.
		return new StringBuilder().append("").append(String.format("%02d", hour)).append(":")
				.append(String.format("%02d", minute));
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
				if(rect.contains(x, y) && timePickerEnabled){
					// The picker opens at the hour and minute fields, not the stored Calendar.
					// Changes made to that Calendar object after setCalendar therefore do not move
					// the picker's start time.
					TimePickerDialog d = new TimePickerDialog(context, new TimeSetHandler(this), hour, minute, true);
					d.show();
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	public void setCalendar(Calendar c)
	{
		calendar = c;
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
        setText(getTimeString());
	}
	
	public void setTimePickerEnabled(boolean en){
		this.timePickerEnabled = en;
		// Disabling empties the text; the stored Calendar, hour and minute stay as they were.
		if(!en) this.setText("");
	}

}
