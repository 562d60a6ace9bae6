/*
 * A Button that, when built from a layout, keeps its Context and a Calendar set to the current
 * time. It accepts a single date-choose listener.
 */
package com.cyrilix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Calendar;

public class DateChooseButton extends Button {

	private Context context;
	private Calendar calendar;
	private OnDateChooseListener dateChooseListener;
	
	public DateChooseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	
	private void initialize(Context context) {
		this.context = context;
		calendar = Calendar.getInstance();
	}
	
	/**
	 * Only the first non-null listener is kept. Once dateChooseListener is set, later calls are
	 * ignored, including calls that pass null.
	 */
	public void setOnDateChooseListener(OnDateChooseListener listener) {
		if (dateChooseListener == null) {
			dateChooseListener = listener;
		}
	}
}
