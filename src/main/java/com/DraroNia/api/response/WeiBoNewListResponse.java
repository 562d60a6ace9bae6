package com.DraroNia.api.response;

import com.DraroNia.api.vo.WeiBoInfo;
import java.util.List;

/**
 * Microblog timeline.
 */
public class WeiBoNewListResponse extends ClassResponse {
	private int count;
	private List<WeiBoInfo> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<WeiBoInfo> getList() {
		return list;
	}

	public void setList(List<WeiBoInfo> list) {
		this.list = list;
	}
}
