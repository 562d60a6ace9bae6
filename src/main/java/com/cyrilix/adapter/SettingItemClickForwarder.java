/*
 * Turns a row tap into a SettingItemClickListener call, taking the position from the row's
 * R.id.tv_inf_title tag; with no listener set, the tap is dropped.
 */
package com.cyrilix.adapter;

import android.view.View;

import com.DraroNia.R;

class SettingItemClickForwarder implements View.OnClickListener {
	final SettingItemAdapter adapter;

	SettingItemClickForwarder(SettingItemAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.tv_inf_title);
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
