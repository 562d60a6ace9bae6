/*
 * Callback for a tapped view and the index read from its tag.
 */
package com.cyrilix.adapter;

import android.view.View;

public interface NocardClickListener {

	void onItemClick(View view, int position);
}
