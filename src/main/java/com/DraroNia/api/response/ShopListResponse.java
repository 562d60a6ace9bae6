package com.DraroNia.api.response;

import com.DraroNia.api.vo.PageInfo;
import com.DraroNia.api.vo.ShopDec;
import java.util.List;

/**
 * One page of shops.
 */
public class ShopListResponse extends ClassResponse {
	private int count;
	private PageInfo pageInfo;
	private List<ShopDec> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public List<ShopDec> getList() {
		return list;
	}

	public void setList(List<ShopDec> list) {
		this.list = list;
	}
}
