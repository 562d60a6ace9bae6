package com.kingter.common.utils;

import com.cyrilix.update.StringCheck;

public class StringUtils {
	public static boolean isEmpty(String str) {
		return StringCheck.isEmpty(str);
	}
}
