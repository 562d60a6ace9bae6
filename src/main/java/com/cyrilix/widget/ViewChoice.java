package com.cyrilix.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.cyrilix.adapter.SettingItemAdapter;

/**
 * Drop-down list of an ExpandTabView tab; a tapped row is handed to its ValueSelectListener.
 */
public class ViewChoice extends ListView {
	ValueSelectListener valueSelectListener;

	public ViewChoice(Context context, SettingItemAdapter adapter) {
		super(context);
		setBackgroundColor(Color.WHITE);
		adapter.setItemClickListener(new ChoiceItemListener(this));
		setAdapter(adapter);
	}

	public void setOnSelectListener(ValueSelectListener listener) {
		valueSelectListener = listener;
	}
}
