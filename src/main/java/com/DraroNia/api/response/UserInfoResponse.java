package com.DraroNia.api.response;

import com.DraroNia.api.vo.UserInfo;

public class UserInfoResponse extends ClassResponse {
	private UserInfo userInfo;

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}
}
