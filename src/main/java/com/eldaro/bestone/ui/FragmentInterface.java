/*
 * Back-press callback that FragmentBase implements by finishing its activity.
 */
package com.eldaro.bestone.ui;

public interface FragmentInterface {
	public void onBackPressed();
}
