package com.DraroNia.api.response;

import com.DraroNia.api.vo.AreaInfo;
import java.util.List;

/**
 * Areas of the shop search.
 */
public class AreaListResponse extends ClassResponse {
	private int count;
	private List<AreaInfo> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<AreaInfo> getList() {
		return list;
	}

	public void setList(List<AreaInfo> list) {
		this.list = list;
	}
}
