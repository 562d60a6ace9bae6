package com.eldaro.bestone.beans;

/**
 * Response wrapping a single shop's details.
 */
public class GetShopInfoResp extends SimpleResp {

	private ShopDetailBean shop;

	public void setShop(ShopDetailBean shop){
		this.shop = shop;
	}
	public ShopDetailBean getShop(){
		return this.shop;
	}

}
