package com.cyrilix.beans;

/**
 * One menu row: its number, icon and title.
 */
public class SettingItemBean {

	private int itemNo;
	private int resId;
	private String title;

	public int getItemNo() {
		return this.itemNo;
	}

	public void setItemNo(int itemNo) {
		this.itemNo = itemNo;
	}

	public int getResId() {
		return this.resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
