package com.cyrilix.update;

import android.util.Log;

import com.cyrilix.config.FeatureFlags;

public class AppLog {
	public static void log(String tag, String msg) {
		if (FeatureFlags.enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		if (FeatureFlags.enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
