/*
 * Application object that prepares process-wide state at start-up and exposes it through a static
 * instance. onCreate installs the crash handler, records the package and version names, and notes
 * whether the default preferences file existed. It then loads the preferences, builds the
 * ApiClient, prunes old files, creates the app folders and copies two switches into GlobalState.
 * Other classes reach the ApiClient, the network check, the session cookie and the start-image
 * cache through getInstance, which returns null until onCreate has set it.
 */
package com.cyrilix.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.cyrilix.config.FeatureFlags;
import com.cyrilix.config.GlobalState;
import com.cyrilix.update.PrefsUtils;
import com.cyrilix.update.ProjectUtils;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.util.ArrayList;

public class AppContext extends Application {

	static final boolean debugEnabled = FeatureFlags.enabled;
	public static String appVersion;
	private static AppContext instance = null;
	private static HandlerThread workerThread;

	public static HandlerThread getWorkerThread() {
		return workerThread;
	}

	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			// Reads the static packageName, so it works only after onCreate has set that field.
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			if (debugEnabled)
				Log.d(AppContext.class.getSimpleName(), "Could not retrieve package info", e);
			// A missing package aborts start-up with an unchecked exception; the log line is
			// written only when debugEnabled is true.
			throw new RuntimeException(e);
		}
	}

	public static AppContext getInstance() {
		return instance;
	}

	private boolean isFirstLaunch() {
		// The default preferences file in the app's data folder.
		File f = new File(getApplicationInfo().dataDir, "shared_prefs/" + packageName + "_preferences.xml");
		// The default preferences file exists only once something has been saved, so its absence
		// marks a first launch.
		return !f.exists();
	}

	public void saveSession(String sessionKey) {
		PrefsUtils.saveCookie(this.preferences, sessionKey);
	}

	public ApiClient getApiClient() {
		return this.apiClient;
	}

	public void refreshCache(String url) {
		// A null or empty URL stores an empty image entry instead of downloading; any other URL is
		// passed through ApiClient.buildUrl and fetched on a new thread.
		if (TextUtils.isEmpty(url)) {
			PrefsUtils.saveImg(PreferenceManager.getDefaultSharedPreferences(this), "");
		} else {
			url = ApiClient.buildUrl(url);
			new Thread(new StartImageTask(this, url)).start();
		}
	}

	public String versionName = null;

	public boolean enabled = true;

	public static String packageName;

	DatagramSocket socket = null;

	/**
	 * 创建App所需要的文件夹
	 */
	public void createDirectories() {
		String extDir = ProjectUtils.getExternalDir(this);
		File dir = new File(extDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File attachmentDir = new File(ProjectUtils.getAttachmentsDir(this));
		if (!attachmentDir.exists()) {
			attachmentDir.mkdirs();
		}

		File cacheDir = new File(ProjectUtils.getCacheDir(this));
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// An empty .nomedia file keeps the Android media scanner from indexing the cached images.
		File cacheFile = new File(ProjectUtils.getCacheDir(this) + ".nomedia");
		try {
			if (!cacheFile.exists())
				cacheFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断当前网络是否可用
	 */
	public boolean isNetworkConnected() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which counts as not
		// connected.
		return ni != null && ni.isConnected();
	}

	public String getSessionToken() {
		return PrefsUtils.getCookie(this.preferences);
	}

	public void clearSession() {
		ApiClient.clearCookie();
		PrefsUtils.saveCookie(this.preferences, "");
	}

	/**
	 * A login starts a new session.
	 */
	public void initSession() {
		clearSession();
	}

	private ArrayList<Long> timestamps = new ArrayList<Long>();
	private ApiClient apiClient;
	private SharedPreferences preferences;
	private boolean firstLaunch;

	@Override
	public void onCreate() {

		Log.i("AppContext", "Using Debug Log:\t" + debugEnabled);

		// Installed first so that later start-up failures reach it; createDefault captures the
		// previous default handler before this call replaces it, and forwards crashes to that
		// handler.
		Thread.setDefaultUncaughtExceptionHandler(AppException.createDefault());
		packageName = getApplicationContext().getPackageName();
		versionName = AppContext.getVersionName(this);

		// Checked before the preferences are loaded and reset, since writing them could create the
		// file and hide the first launch.
		firstLaunch = this.isFirstLaunch();
		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		PrefsUtils.reset(this.preferences);
		this.apiClient = new ApiClient();
		ProjectUtils.clearOldFiles(this, 30);
		// getInstance returns null until this assignment, so code that runs earlier in onCreate
		// cannot use it.
		instance = this;
		createDirectories();
		GlobalState.isLogin = PrefsUtils.getSoundSwitch(this.preferences);
		GlobalState.isNotify = PrefsUtils.getShakeSwitch(this.preferences);
		// 初始化百度地图
		SDKInitializer.initialize(this);

	}
}
