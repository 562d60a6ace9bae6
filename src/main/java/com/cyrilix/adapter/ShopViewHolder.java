/*
 * Holds a shop row's logo, name and address views for reused rows.
 */
package com.cyrilix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopViewHolder {

	public ImageView logoView;

	public TextView titleText;

	public TextView contentText;
}
