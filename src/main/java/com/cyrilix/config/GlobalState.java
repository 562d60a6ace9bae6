/*
 * Mutable state shared across the whole process, held in static fields with no synchronization.
 * isLogin and isNotify start as null Boolean objects, so testing either one in a condition before
 * it is assigned throws NullPointerException on unboxing.
 */
package com.cyrilix.config;

import com.cyrilix.db.DataBaseHelper;

import java.util.HashMap;

/**
 * 全局变量
 */
public class GlobalState {
	/** 应用是否已经初始化 **/
	public static boolean initialized = false;
	/** 当前用户的登录唯一凭证 **/
	public static String sessionKey = null;
	/** 当前用户的ID **/
	public static String userId = null;
	/** 当前用户的用户名 **/
	public static String userName = null;
	/** 当前用户的头像 **/
	public static String avatarUrl = null;
	/** 当前用户的类型 **/
	public static int userType;
	/** 当前用户的手机号码 **/
	public static String phone = null;
	/** 当前用户的邮箱 **/
	public static String email = null;
	/** 当前用户是否是登录状态 **/
	public static Boolean isLogin = null;
	/** 当前用户是否需要留言 **/
	public static Boolean isNotify = null;
	public static int invalidId = -1;
	/**
	 * A plain HashMap, so writes from several threads need outside locking.
	 */
	public static HashMap<Integer, Integer> cache = new HashMap<Integer, Integer>();
	/** 用户选择的城市 **/
	public static int cityId = 2;
	/** 离线消息数 **/
	public static int unreadCount = 0;
	/**
	 * pageSize has no initializer and is 0 until assigned.
	 */
	public static int pageSize;
	/** 数据库信息 **/
	public static DataBaseHelper dbHelper = null;
	public static boolean pendingFlag = false;
}
