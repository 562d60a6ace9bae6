package com.DraroNia.api.response;

public class RegisterResponse extends ClassResponse {
	private String loginName;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
}
