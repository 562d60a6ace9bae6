/*
 * Holds a transaction row's date, amount and type views for reused rows.
 */
package com.cyrilix.adapter;

import android.widget.TextView;

class TranViewHolder {

	public TextView dateText;

	public TextView amountText;

	public TextView typeText;
}
