package com.cyrilix.widget;

import android.view.View;

/**
 * A tap on the drop-down outside its list closes the drop-down.
 */
class TabClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	TabClickListener(ExpandTabView tabView) {
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		tabView.dismissTab();
	}
}
