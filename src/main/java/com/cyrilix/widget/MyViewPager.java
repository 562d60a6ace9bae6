package com.cyrilix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose paging can be held back while a child drags a zoomed image.
 */
public class MyViewPager extends ViewPager {
	private boolean touchIntercept;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchIntercept(boolean touchIntercept) {
		this.touchIntercept = touchIntercept;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (touchIntercept) {
			touchIntercept = false;
			return false;
		}
		return super.onInterceptTouchEvent(event);
	}
}
