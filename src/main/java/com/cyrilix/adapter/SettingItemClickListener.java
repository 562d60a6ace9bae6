/*
 * Callback for a tapped setting row and its list position.
 */
package com.cyrilix.adapter;

import android.view.View;

public interface SettingItemClickListener {

	void onItemClick(View view, int position);
}
