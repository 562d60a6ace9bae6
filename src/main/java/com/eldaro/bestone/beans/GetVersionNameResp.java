package com.eldaro.bestone.beans;

public class GetVersionNameResp extends SimpleResp {

	private String versionName;

	public String getVersionName() {
		return this.versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
