/*
 * Share reply that extends SimpleResp with a link, share text, title and picture address. The
 * accessors store and return these four strings unchanged, and each one is null until it is set.
 */
package com.cyrilix.beans;

import com.eldaro.bestone.beans.SimpleResp;

public class ShareResp extends SimpleResp {

	private String qfdUrl; // qfd 链接
	private String shareContent; // qfd 分享 文本
	private String shareTitle; // qfd 分享  主题
	private String picUrl; // qfd 分享 图片地址
	
	public String getPicUrl() {
		return picUrl;
	}
	public String getQfdUrl() {
		return qfdUrl;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getShareTitle() {
		return shareTitle;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public void setQfdUrl(String qfdUrl) {
		this.qfdUrl = qfdUrl;
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}
	
}
