package com.eldaro.bestone.beans;

/**
 * Paging of the shop list.
 */
public class ShopPageInfoBean extends BaseEntity {

	private int currentPage;
	private int pageCount;
	private int pageSize;
	private int totalCount;

	public int getCurrentPage() {
		return this.currentPage;
	}

	public int getPageCount() {
		return this.pageCount;
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public int getTotalCount() {
		return this.totalCount;
	}
}
