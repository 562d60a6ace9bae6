/*
 * App-wide settings held in public static fields that are not final, so any code can overwrite
 * them at run time and every reader sees the change.
 */
package com.cyrilix.config;

public class AppConstants {
	public static boolean debugMode = false;
	
	public static int loginType = 0;
	public static int loadState = 0;
	public static String apiVersion = "5";
	public static String servicePhone = "4000000000"; // 客服电话
	public static int timeout = 300; // 请求超时时间
	public static int typeOne = 1;
	public static int typeTwo = 2;
	public static String signKey = "YWUgDLCtL5o558htsN8dqHKhb1B8ydm2";
	public static String cardType = "btkCard3";
	// server addresses; a system property points each elsewhere
	public static String serverUrl = System.getProperty("draronia.server", "http://203.0.113.10:8899/");
	public static String cardServerUrl = System.getProperty("bestone.cardServer", "http://203.0.113.20:9000/");
	public static String payPageUrl = System.getProperty("bestone.payPage", "http://203.0.113.10:13612/");
}
