package com.DraroNia.msg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.DraroNia.R;

/**
 * The newest message that HomePageSimple stored: its address, opened in the page view.
 */
public class MessageActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message);
		String url = getSharedPreferences("bestone_user", MODE_PRIVATE).getString("bestone_msgUrl", "");
		((TextView) findViewById(R.id.message_url)).setText(url);
		if (url.length() > 0) {
			((android.webkit.WebView) findViewById(R.id.message_web)).loadUrl(url);
		}
		findViewById(R.id.message_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
