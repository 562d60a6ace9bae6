package com.DraroNia.util;

/**
 * Server addresses and the map key; a system property points each server elsewhere.
 */
public class UrlClass {
	public static String URL = System.getProperty("draronia.server", "http://203.0.113.10:8899/");
	public static String WEIBO_URL = System.getProperty("draronia.weibo", "https://api.weibo.com/");
	// Baidu map key of the old map SDK
	public static String Key = "";
	// the screen that opened the current one
	public static int ActivityTag = 0;
}
