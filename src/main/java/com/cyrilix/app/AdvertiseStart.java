/*
 * Splash activity that shows a cached start image, then either logs in automatically or sends the
 * user to LoginActivity. onCreate tries loadCachedSplash. On success it fades the view in, and the
 * animation listener calls checkAutoLogin when the fade ends; otherwise checkAutoLogin runs at
 * once. checkAutoLogin starts an AdvertiseLoader thread, and its result message comes back to
 * handleMsg, which opens MainActivity on success or LoginActivity otherwise.
 */
package com.cyrilix.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.DraroNia.R;
import com.cyrilix.beans.LoginResp;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.FileNameUtils;
import com.cyrilix.update.IntentKeys;
import com.cyrilix.update.PrefsUtils;
import com.cyrilix.update.ProjectUtils;
import com.eldaro.bestone.ui.BaseActivity;
import com.eldaro.bestone.ui.LoginActivity;
import com.eldaro.bestone.ui.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AdvertiseStart extends BaseActivity {

	private String username;
	private String password;
	private boolean autoLogin;
	private View backgroundView;

	/**
	 * The worker logs in with the saved user name and password and reports to the handler.
	 */
	private void startLoginTask(Handler result, String username, String password) {
		// Runs the login on a new thread; the outcome arrives later as a message on the given
		// handler, with what 1 on success.
		new Thread(new AdvertiseLoader(this, result, username, password)).start();
	}

	private void openActivity(Class<?> activity) {
		Intent intent = new Intent(this, activity);
		startActivity(intent);
		// finish removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}

	private boolean loadCachedSplash() {
		FileInputStream stream = null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String url = PrefsUtils.getStartImgUrl(prefs);
		String filename = FileNameUtils.getFileName(url);
		// The cache directory string and the file name are joined by plain concatenation; no
		// separator is added here.
		File cacheFile = new File(ProjectUtils.getCacheDir(this) + filename);
		// A missing file means no splash on this launch: refreshCache is asked to fetch or reset
		// the image for a later start, and returning false makes onCreate skip the fade.
		if (cacheFile.exists()) {
			try {
				stream = new FileInputStream(cacheFile);
				BufferedInputStream bis = new BufferedInputStream(stream);
				BitmapDrawable drawable = new BitmapDrawable(bis);
				backgroundView.setBackgroundDrawable(drawable);
				return true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			appContext.refreshCache(url);
		}

		return false;
	}

	final void checkAutoLogin() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		autoLogin = PrefsUtils.isAutoLogin(prefs);
		username = PrefsUtils.getUser(prefs);
		password = PrefsUtils.getPassword(prefs);

		// Auto login needs both the saved flag and a live network; if either is missing, the user
		// goes straight to LoginActivity.
		if (autoLogin && appContext.isNetworkConnected()) {
			startLoginTask(handler, username, password);
		} else
			openActivity(LoginActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backgroundView = View.inflate(this, R.layout.activity_app_start, null);
		setContentView(backgroundView);
		if (loadCachedSplash()) {
			AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
			animation.setDuration(1500);
			backgroundView.startAnimation(animation);
			// A 1500 ms fade from 30% to full opacity; checkAutoLogin runs only after it ends.
			animation.setAnimationListener(new AdvertiseAnimationListener(this));
		} else {
			checkAutoLogin();
		}
	}

	@Override
	public void handleMsg(Message msg) {
		// Only what 1 counts as success; AdvertiseLoader sends 0 for a rejected login and -1 for
		// an AppException, and both fall through to LoginActivity.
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
			// The update extra is set to 1, and the city list from the response travels with the
			// intent to MainActivity.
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
