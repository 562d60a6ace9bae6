package com.eldaro.bestone.beans;

import java.util.ArrayList;

/**
 * Response carrying one page of ShopDecBean items together with its paging information.
 */
public class GetShopDecListResp extends SimpleResp {

	private ShopPageInfoBean pageInfo;
	private ArrayList<ShopDecBean> list;

	public void setPageInfo(ShopPageInfoBean pageInfo){
		this.pageInfo = pageInfo;
	}
	public ShopPageInfoBean getPageInfo(){
		return this.pageInfo;
	}

	public void setList(ArrayList<ShopDecBean> list){
		this.list = list;
	}
	public ArrayList<ShopDecBean> getList(){
		return this.list;
	}
}
