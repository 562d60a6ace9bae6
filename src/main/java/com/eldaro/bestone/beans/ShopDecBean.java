package com.eldaro.bestone.beans;

/**
 * One row of the shop list.
 */
public class ShopDecBean extends BaseEntity {

	private int id;
	private String shopName;
	private String shopAddr;
	private String shopLogo;

	public int getId() {
		return this.id;
	}

	public String getShopName() {
		return this.shopName;
	}

	public String getShopAddr() {
		return this.shopAddr;
	}

	public String getShopLogo() {
		return this.shopLogo;
	}
}
