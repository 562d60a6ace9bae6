/*
 * Shows a screen with a fixed title and a version line read through AppContext.getVersionName, and
 * closes on doBack.
 */
package com.eldaro.bestone.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;
import com.cyrilix.app.AppContext;

public class AboutActivity extends BaseActivity {
	private static final String TAG = "SettingAboutActivity";
	private TextView tvVersion;

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.tv_action_bar_title);
		titleText.setText("关于我们");
		tvVersion = (TextView) findViewById(R.id.about_version);
		tvVersion.setText(String.format("版本：%s", AppContext.getVersionName(this)));
	}

	public void doBack(View view) {
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, or Android throws, so this
		// precedes setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_about);

		// Runs after setContentView, since the findViewById lookups need the inflated layout.
		initViews();
	}

}
