/*
 * Holds a menu row's icon, title and badge views for reused rows.
 */
package com.cyrilix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuBadgeViewHolder {

	public ImageView iconView;

	public TextView titleText;

	public TextView badgeView;

}
