/*
 * Callback for a tapped bill button and the items index from its tag.
 */
package com.cyrilix.adapter;

import android.view.View;

public interface PowerBillClickListener {

	void onItemClick(View view, int position);
}
