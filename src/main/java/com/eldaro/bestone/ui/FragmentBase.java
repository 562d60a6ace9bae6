/*
 * Fragment base whose back action finishes the host activity.
 */
package com.eldaro.bestone.ui;

import android.support.v4.app.Fragment;

public class FragmentBase extends Fragment implements FragmentInterface{
	@Override
	public void onBackPressed() {
		getActivity().finish();
	}
}
