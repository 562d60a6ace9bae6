package com.DraroNia.api.response;

import com.DraroNia.api.vo.ShopInfo;

/**
 * Response carrying one shop as a ShopInfo, beside the inherited status fields.
 */
public class ShopInfoResponse extends ClassResponse{

	private ShopInfo shop;

	public ShopInfo getShop() {
		return shop;
	}

	public void setShop(ShopInfo shop) {
		this.shop = shop;
	}
	
}
