/*
 * Holds a setting row's icon and title views for reused rows.
 */
package com.cyrilix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SettingItemViewHolder {

	public ImageView thumbView;

	public TextView titleText;

}
