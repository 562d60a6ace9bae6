package com.cyrilix.common;

import com.cyrilix.update.AppLog;

public class LogUtil {
	public static void log(String tag, String msg) {
		AppLog.log(tag, msg);
	}
}
