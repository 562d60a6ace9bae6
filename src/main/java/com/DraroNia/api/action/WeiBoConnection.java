package com.DraroNia.api.action;

/**
 * HTTP GET to the microblog service.
 */
public class WeiBoConnection {
	/** The body of the reply, or "" when the request fails; never null. */
	public static String getReturnStr(String strUrl) {
		return ApiConnection.getReturnStr(strUrl);
	}
}
