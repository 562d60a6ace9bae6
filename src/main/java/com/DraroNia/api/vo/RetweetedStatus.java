/*
 * Holds one WeiBoInfo, which stays null until setWeibo is called.
 */
package com.DraroNia.api.vo;

public class RetweetedStatus {
	
	private WeiBoInfo weibo = null;
	
	/**转发的微博内容
	 * @return 转发的微博内容
	 */
	public WeiBoInfo getWeibo() {
		return weibo;
	}

	public void setWeibo(WeiBoInfo weibo) {
		this.weibo = weibo;
	}
	

}
