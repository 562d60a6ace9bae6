package com.cyrilix.widget;

/**
 * Listener of DateChooseButton.
 */
public interface OnDateChooseListener {
}
