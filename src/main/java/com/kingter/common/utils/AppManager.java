package com.kingter.common.utils;

import java.util.Stack;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the open activities so that logout and exit can close them all.
 */
public class AppManager {
	private static final Stack<Activity> activityStack = new Stack<Activity>();
	private static final AppManager instance = new AppManager();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void finishActivity(Activity activity) {
		if (activity != null && activityStack.remove(activity) && !activity.isFinishing()) {
			activity.finish();
		}
	}

	public void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			finishActivity(activityStack.peek());
		}
	}

	public void AppExit(Context context) {
		finishAllActivity();
	}
}
