/*
 * Response carrying one post as a WeiBoInfo; WeiBoAction leaves it null when parsing fails.
 */
package com.DraroNia.api.response;

import com.DraroNia.api.vo.WeiBoInfo;

public class WeiBoInfoResponse extends ClassResponse{
	private WeiBoInfo weiBo;

	public WeiBoInfo getWeiBo() {
		return weiBo;
	}

	public void setWeiBo(WeiBoInfo weiBo) {
		this.weiBo = weiBo;
	}

	
}
