package com.cyrilix.update;

public class StringCheck {
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
