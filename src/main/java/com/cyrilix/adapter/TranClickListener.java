/*
 * Callback for a tapped transaction view and its position.
 */
package com.cyrilix.adapter;

import android.view.View;

public interface TranClickListener {

	void onItemClick(View view, int position);
}
