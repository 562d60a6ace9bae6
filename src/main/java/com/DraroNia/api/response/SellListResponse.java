package com.DraroNia.api.response;

import com.DraroNia.api.vo.CardSelling;
import java.util.List;

/**
 * Card sellers.
 */
public class SellListResponse extends ClassResponse {
	private int count;
	private List<CardSelling> list;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<CardSelling> getList() {
		return list;
	}

	public void setList(List<CardSelling> list) {
		this.list = list;
	}
}
