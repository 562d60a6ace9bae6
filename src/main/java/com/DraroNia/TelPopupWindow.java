/*
 * Shows a phone number from the "Tel" extra on a button. Tapping it opens the dialer with the
 * number filled in; cancel, or a touch the buttons don't take, closes the screen.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class TelPopupWindow extends Activity implements View.OnClickListener{

	private Button btn_tel;
	private Button btn_cancel;
	private String popupTel="1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tel_dialog);
		btn_tel = (Button)findViewById(R.id.btn_tel);
		btn_cancel = (Button)findViewById(R.id.btn_cancel);
		btn_tel.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		// getExtras() must not be null; a missing "Tel" gives null, and the tel button then only
		// finishes.
		popupTel=getIntent().getExtras().getString("Tel");
		btn_tel.setText(popupTel);
	}
	
	public boolean onTouchEvent(MotionEvent event){
		finish();
		return true;
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_tel:
			if(popupTel!=null){
				// Dashes are dropped before the tel: URI is built, so "12-34" dials "1234";
				// ACTION_DIAL only fills in the dialer and does not place the call.
				String tel=popupTel.replace("-", "").trim();
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+tel));
				startActivity(intent);
			}
			else
			    finish();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		}
		
	}

}
