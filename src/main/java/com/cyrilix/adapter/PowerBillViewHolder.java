/*
 * Holds a bill row's three text columns and commit button for reused rows.
 */
package com.cyrilix.adapter;

import android.widget.Button;
import android.widget.TextView;

class PowerBillViewHolder {

	public TextView dateText;

	public TextView amountText;

	public TextView wyAmountText;

	public Button commitButton;
}
