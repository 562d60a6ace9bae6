package com.DraroNia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyrilix.app.AppContext;

/**
 * About: the app's name and version.
 */
public class AboutUsActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.aboutus);
		((TextView) findViewById(R.id.aboutus_text)).setText(getString(R.string.app_name) + " "
				+ AppContext.getVersionName(this));
		findViewById(R.id.aboutus_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
