package com.DraroNia.api.response;

import com.DraroNia.api.vo.HomImg;
import java.util.List;

/**
 * Home page images.
 */
public class ImageListResponse extends ClassResponse {
	private int count;
	private List<HomImg> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<HomImg> getList() {
		return list;
	}

	public void setList(List<HomImg> list) {
		this.list = list;
	}
}
