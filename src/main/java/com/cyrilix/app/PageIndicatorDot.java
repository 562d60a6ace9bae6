/*
 * A small page-indicator dot tied to an AppGuide; showUnselected and showSelected swap between two
 * background drawables.
 */
package com.cyrilix.app;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.DraroNia.R;

class PageIndicatorDot extends ImageView {

	final AppGuide guide;
	
	/**
	 * Each dot owns its own params, and the margin added in the constructor leaves 20 pixels of
	 * space on its left.
	 */
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);

	public PageIndicatorDot(AppGuide appGuide, Context context) {
		super(context);
		guide= appGuide;
        layoutParams.setMargins(20, 0, 0, 0);
        setLayoutParams(layoutParams);
        // Every new dot starts with the unselected drawable until showSelected is called.
        showUnselected();
	}

	public void showUnselected()
    {
        setBackgroundResource(R.drawable.app_pagecontrol_select_false);
    }


    public void showSelected()
    {
        setBackgroundResource(R.drawable.app_pagecontrol_select_true);
    }

    
}
