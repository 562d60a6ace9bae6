package com.cyrilix.adapter;

import android.view.View;

import com.DraroNia.R;

/**
 * Passes a tap to the adapter's NocardClickListener, taking the position from the
 * R.id.tv_inf_title tag key.
 */
class NocardClickForwarder implements View.OnClickListener {
	final NocardPeriodAdapter adapter;

	NocardClickForwarder(NocardPeriodAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Unboxing fails if the tapped view has no Integer under that key.
	 */
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.tv_inf_title);
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
