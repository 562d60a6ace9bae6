package com.kingter.common.utils;

import com.google.gson.Gson;

/**
 * Maps a JSON reply onto a bean by its field names.
 */
public class JsonUtils {
	private static final Gson gson = new Gson();

	public static <T> T json2bean(String json, Class<T> c) {
		return gson.fromJson(json, c);
	}
}
