/*
 * Holds references to the image and three text views of one payment row.
 */
package com.DraroNia.payFee;

import android.widget.ImageView;
import android.widget.TextView;

public final class PayFeeHolder {
	public ImageView itemImg;
	public TextView itemCusMoney;
	public TextView itemDate;
	public TextView itemCusno;
}
