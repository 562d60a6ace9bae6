package com.cyrilix.update;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.cyrilix.config.FeatureFlags;

public class PrefsUtils {
	private static final boolean DEBUG = FeatureFlags.enabled;

	public static void reset(SharedPreferences preferences) {
	}

	public static void saveAutoLogin(SharedPreferences preferences, Boolean autoLogin) {
		final Editor editor = preferences.edit();
		editor.putBoolean("auto_login", autoLogin);
		editor.commit();
	}

	public static void saveCookie(SharedPreferences preferences, String cookie) {
		final Editor editor = preferences.edit();
		editor.putString("cookie", cookie);
		editor.commit();
	}

	public static void saveLogin(SharedPreferences preferences, String user, String password, int userId,
			Boolean autoLogin) {
		final Editor editor = preferences.edit();
		editor.putString("user", user);
		editor.putString("password", password);
		editor.putInt("userid", userId);
		editor.putBoolean("auto_login", autoLogin);
		editor.commit();
	}

	public static Boolean isAutoLogin(SharedPreferences preferences) {
		return preferences.getBoolean("auto_login", false);
	}

	public static Boolean getSoundSwitch(SharedPreferences preferences) {
		return preferences.getBoolean("SOUND_SWITCH", false);
	}

	public static void saveSoundSwitch(SharedPreferences preferences, Boolean sound_switch) {
		final Editor editor = preferences.edit();
		editor.putBoolean("SOUND_SWITCH", sound_switch);
		editor.commit();
	}

	public static Boolean getShakeSwitch(SharedPreferences preferences) {
		return preferences.getBoolean("SHAKE_SWITCH", false);
	}

	public static void saveShakeSwitch(SharedPreferences preferences, Boolean shake_switch) {
		final Editor editor = preferences.edit();
		editor.putBoolean("SHAKE_SWITCH", shake_switch);
		editor.commit();
	}

	public static void savePassword(SharedPreferences preferences, String password) {
		final Editor editor = preferences.edit();
		editor.putString("password", password);
		editor.commit();
	}

	public static String getCookie(SharedPreferences preferences) {
		return preferences.getString("cookie", "");
	}

	public static String getUser(SharedPreferences preferences) {
		return preferences.getString("user", null);
	}

	public static String getPassword(SharedPreferences preferences) {
		return preferences.getString("password", null);
	}

	public static void saveImg(SharedPreferences preferences, String img) {
		final Editor editor = preferences.edit();
		editor.putString("img", img);
		editor.commit();
	}

	public static String getStartImgUrl(SharedPreferences preferences) {
		return preferences.getString("START_IMG_URL", "");
	}
}
