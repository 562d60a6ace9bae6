/*
 * Shows the splash layout for two seconds, then opens MainActivity. A background thread sleeps and
 * posts TIME_UP to the main-thread handler, which starts the next screen with a fade and finishes
 * the splash, so back doesn't return to it.
 */
package com.DraroNia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SplashActivity extends Activity {

	private final int TIME_UP=1;

	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==TIME_UP){
				Intent intent =new Intent();
				intent.setClass(SplashActivity.this,MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.splash_screen_fade, R.anim.splash_screen_hold);
			    finish();
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen_view);
		
	
	
		new Thread(){
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
				} 
				Message msg=new Message();
				msg.what=TIME_UP;
				handler.sendMessage(msg);
			}
		}.start();
	    
	
	}
}
