/*
 * Splash activity that fades its layout in over three seconds and passes the end of the animation
 * to SplashAnimationListener. Its handleMsg treats a login result message the same way
 * AdvertiseStart does: on what 1 it copies the LoginResp fields into GlobalState and opens
 * MainActivity, otherwise it opens LoginActivity. openActivity is package-visible and finishes
 * this activity after starting the target.
 */
package com.cyrilix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.DraroNia.R;
import com.cyrilix.beans.LoginResp;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.IntentKeys;
import com.eldaro.bestone.ui.BaseActivity;
import com.eldaro.bestone.ui.LoginActivity;
import com.eldaro.bestone.ui.MainActivity;

/**
 * 启动界面
 */
public class AppStart extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_app_start, null);
		setContentView(view);
		AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
		animation.setDuration(3000);
		view.startAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(this));
	}

	final void openActivity(Class<?> activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
		finish();
	}

	@Override
	public void handleMsg(Message msg) {
		// Any what other than 1 leads to the login screen, so rejected and failed logins are
		// treated alike.
		if (msg.what == 1) {
			LoginResp loginResp = (LoginResp) msg.obj;
			GlobalState.userType = loginResp.getmenberId();
			GlobalState.userId = loginResp.getNickname();
			GlobalState.userName = loginResp.getElephant();
			GlobalState.avatarUrl = loginResp.getLatestVersion();
			GlobalState.phone = loginResp.getVersionUrl();
			GlobalState.email = loginResp.getVersionDesc();
			GlobalState.sessionKey = loginResp.getCustomImg();
			GlobalState.initialized = true;
			GlobalState.unreadCount = loginResp.getRoses();
			jumpintent.setClass(this, MainActivity.class);
			jumpintent.putExtra(IntentKeys.updateKey, 1);
			jumpintent.putStringArrayListExtra(IntentKeys.cityListKey, loginResp.getCityList());
			startActivity(jumpintent);
			finish();
		} else {
			openActivity(LoginActivity.class);
		}
	}
}
