package com.cyrilix.widget;

/**
 * Listener of ExpandTabView.
 */
public interface OnButtonClickListener {
}
