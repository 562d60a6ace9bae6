/*
 * Login reply that extends SimpleResp. It adds the user's rose count, avatar addresses and number,
 * nickname, new-version details, a city list and the member id. Every accessor stores or returns
 * its field with no checks.
 */
package com.cyrilix.beans;

import com.eldaro.bestone.beans.SimpleResp;

import java.util.ArrayList;

public class LoginResp extends SimpleResp {

	/**
	 * An int field such as this or menberId reads 0 when it is never set.
	 */
	private int roses; // 玫瑰
	private String customImg; // 自定义头像url
	private String baseImg; // 默认头像url
	private String elephant; // 默认头像编号
	private String nickname; // 昵称
	// 新版本更新
	private String versionUrl;
	private String versionDesc;
	private String fileSize;
	private String latestVersion;
	// 城市列表
	private ArrayList<String> cityList;
	// 用户登录id
	private int menberId;

	public String getBaseImg() {
		return baseImg;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show in this response. It
	 * is null until setCityList is called.
	 */
	public ArrayList<String> getCityList() {
		return cityList;
	}

	public String getCustomImg() {
		return customImg;
	}

	public String getElephant() {
		return elephant;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getLatestVersion() {
		return latestVersion;
	}

	public String getNickname() {
		return nickname;
	}

	public int getRoses() {
		return roses;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public String getVersionUrl() {
		return versionUrl;
	}

	public int getmenberId() {
		return menberId;
	}

	public void setBaseImg(String baseImg) {
		this.baseImg = baseImg;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list also change this response.
	 */
	public void setCityList(ArrayList<String> cityList) {
		this.cityList = cityList;
	}

	public void setCustomImg(String customImg) {
		this.customImg = customImg;
	}

	public void setElephant(String elephant) {
		this.elephant = elephant;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setRoses(int roses) {
		this.roses = roses;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	public void setmenberId(int menberId) {
		this.menberId = menberId;
	}

}
