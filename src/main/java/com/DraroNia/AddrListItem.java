/*
 * Row view for a seller list: after inflation it caches its two text views, and setAddrData fills
 * them with a name and an address.
 */
package com.DraroNia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AddrListItem extends LinearLayout{
	TextView name;
	TextView addr;
	public AddrListItem(Context context) {
		super(context);
	}
	
	public AddrListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setAddrData(String sellname,String selladdr){
		name.setText(sellname);
		addr.setText(selladdr);
	}
	
	/**
	 * setAddrData depends on these lookups, so it only works on a row built by inflation.
	 */
	protected void onFinishInflate() {
		super.onFinishInflate();
		name = (TextView) findViewById(R.id.addrname);
		addr = (TextView) findViewById(R.id.addrdetail);
	}
}
