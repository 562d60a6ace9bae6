package com.cyrilix.adapter;

import android.view.View;

/**
 * Passes a tap to the adapter's NocardClickListener, taking the position from the button's tag,
 * where NocardPeriodAdapter stores it.
 */
class NocardClickForwarder implements View.OnClickListener {
	final NocardPeriodAdapter adapter;

	NocardClickForwarder(NocardPeriodAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Unboxing fails if the tapped view has no Integer tag.
	 */
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
