package com.bestone.util;

/**
 * The key of one payment: the first eight characters of MD5(keyStr + token).
 */
public class DESKey {
	public static String getDesKey(String keyStr, String token) throws Exception {
		if (keyStr == null || keyStr.length() == 0 || token == null || token.length() == 0) {
			return "";
		}
		return Md5Class.getMd5(keyStr + token).substring(0, 8);
	}
}
