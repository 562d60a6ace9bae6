package com.cyrilix.widget;

import android.view.View;

import com.cyrilix.adapter.SettingItemClickListener;
import com.cyrilix.update.AppLog;

/**
 * Forwards a setting item click to the ViewChoice listener, or does nothing when no listener is
 * set.
 */
class ChoiceItemListener implements SettingItemClickListener {
	final ViewChoice choice;
	ChoiceItemListener(ViewChoice choice){
		this.choice = choice;
	}
	@Override
	public void onItemClick(View v, int position) {
		AppLog.log("xxx", position+"");
		if(choice.valueSelectListener != null){
			// The item position is passed on unchanged as the value.
			choice.valueSelectListener.getValue( position);
		}
	}

}
