package com.cyrilix.widget;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A tab's toggle: makes it the current tab and opens or closes its drop-down.
 */
class ToggleClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	ToggleClickListener(ExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.toggleButton = (ToggleButton) v;
		tabView.currentIndex = (Integer) v.getTag();
		tabView.toggle();
	}
}
