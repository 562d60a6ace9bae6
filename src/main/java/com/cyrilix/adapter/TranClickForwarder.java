/*
 * Forwards a tap to TranAdapter's listener with the position from the view's R.id.tv_inf_title
 * tag; a missing tag fails on unboxing.
 */
package com.cyrilix.adapter;

import android.view.View;

import com.DraroNia.R;

class TranClickForwarder implements View.OnClickListener {
	final TranAdapter adapter;

	TranClickForwarder(TranAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.tv_inf_title);
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
