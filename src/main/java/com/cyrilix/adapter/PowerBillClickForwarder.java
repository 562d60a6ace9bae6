package com.cyrilix.adapter;

import android.view.View;

/**
 * Passes a tap to the adapter's PowerBillClickListener, if one is set.
 */
class PowerBillClickForwarder implements View.OnClickListener {
	final PowerBillAdapter adapter;

	PowerBillClickForwarder(PowerBillAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Reads the position from the button's tag, where PowerBillAdapter stores it.
	 */
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(v, position);
		}
	}
}
