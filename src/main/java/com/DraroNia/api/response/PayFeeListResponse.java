package com.DraroNia.api.response;

import com.DraroNia.api.vo.PageInfo;
import com.DraroNia.api.vo.PayFeeInfo;
import java.util.List;

/**
 * One page of the user's payment orders.
 */
public class PayFeeListResponse extends ClassResponse {
	private int count;
	private PageInfo pageInfo;
	private List<PayFeeInfo> list;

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

	public List<PayFeeInfo> getList() {
		return list;
	}

	public void setList(List<PayFeeInfo> list) {
		this.list = list;
	}
}
