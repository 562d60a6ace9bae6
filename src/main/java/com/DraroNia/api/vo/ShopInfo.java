package com.DraroNia.api.vo;

/**
 * Details of a shop.
 */
public class ShopInfo {
	private int id;
	private int areaId;
	private int zoom;
	private double lat;
	private double lng;
	private String busLine;
	private String shopAddr;
	private String shopContext;
	private String shopDec;
	private String shopDiscount;
	private String shopLogo;
	private String shopName;
	private String shopSite;
	private String shopState;
	private String shopTel;
	private String shopType;
	private String workTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getBusLine() {
		return busLine;
	}

	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}

	public String getShopAddr() {
		return shopAddr;
	}

	public void setShopAddr(String shopAddr) {
		this.shopAddr = shopAddr;
	}

	public String getShopContext() {
		return shopContext;
	}

	public void setShopContext(String shopContext) {
		this.shopContext = shopContext;
	}

	public String getShopDec() {
		return shopDec;
	}

	public void setShopDec(String shopDec) {
		this.shopDec = shopDec;
	}

	public String getShopDiscount() {
		return shopDiscount;
	}

	public void setShopDiscount(String shopDiscount) {
		this.shopDiscount = shopDiscount;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopSite() {
		return shopSite;
	}

	public void setShopSite(String shopSite) {
		this.shopSite = shopSite;
	}

	public String getShopState() {
		return shopState;
	}

	public void setShopState(String shopState) {
		this.shopState = shopState;
	}

	public String getShopTel() {
		return shopTel;
	}

	public void setShopTel(String shopTel) {
		this.shopTel = shopTel;
	}

	public String getShopType() {
		return shopType;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}
}
