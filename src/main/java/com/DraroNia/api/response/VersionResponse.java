package com.DraroNia.api.response;

public class VersionResponse extends ClassResponse {
	private String versionName;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
