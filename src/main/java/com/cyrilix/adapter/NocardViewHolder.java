/*
 * Holds a period row's two text columns and commit button for reused rows.
 */
package com.cyrilix.adapter;

import android.widget.Button;
import android.widget.TextView;

class NocardViewHolder {

	public TextView dateText;

	public TextView amountText;

	public Button commitButton;
}
