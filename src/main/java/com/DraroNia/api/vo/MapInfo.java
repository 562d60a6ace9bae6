package com.DraroNia.api.vo;

import java.io.Serializable;

/**
 * A place or a search handed from screen to screen.
 */
public class MapInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private int shopareaid;
	private String name;
	private String tel;
	private String addr;
	private String shortname;
	private String shoptype;
	private Double lat;
	private Double lng;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getShopareaid() {
		return shopareaid;
	}

	public void setShopareaid(int shopareaid) {
		this.shopareaid = shopareaid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public String getShoptype() {
		return shoptype;
	}

	public void setShoptype(String shoptype) {
		this.shoptype = shoptype;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}
}
