package com.cyrilix.widget;

/**
 * Callback invoked with the selected value.
 */
public interface ValueSelectListener {
	/**
	 * v is the position of the selected item in the list.
	 */
	public void getValue(int v);
}
