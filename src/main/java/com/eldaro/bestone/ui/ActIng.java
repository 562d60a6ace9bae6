/*
 * Shows a static screen titled 系统信息 from layout act_ing, with no click actions.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;

public class ActIng extends BaseActivity {
	
	private void initViews() {
		((TextView) findViewById(R.id.tv_action_bar_title))
				.setText("系统信息");
	}

	/**
	 * The switch has only a default case, so every click is ignored.
	 */
	public void doClick(View view) {
		switch (view.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ing);
		initViews();
	}

}
