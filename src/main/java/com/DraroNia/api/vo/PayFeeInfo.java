/*
 * A plain data holder for one fee payment record, made of text fields and three double amounts,
 * with a getter and setter for each field. PayFeeAdapter reads payMoney, cusNo and createDate from
 * it to fill each list row.
 */
package com.DraroNia.api.vo;

public class PayFeeInfo {
	private String serialNo;
	private String orderNo;
	private String cusNo;
	private String payTypeName;
	private String feeTypeName;
	/**
	 * PayFeeAdapter shows only the first ten characters of this value and trims cusNo, so both
	 * must be non-null, and this one must be at least ten characters long.
	 */
	private String createDate;
	private double payMoney;
	private double handleMoney;
	private double userReturn;
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getCusNo() {
		return cusNo;
	}
	public void setCusNo(String cusNo) {
		this.cusNo = cusNo;
	}
	public String getPayTypeName() {
		return payTypeName;
	}
	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}
	public String getFeeTypeName() {
		return feeTypeName;
	}
	public void setFeeTypeName(String feeTypeName) {
		this.feeTypeName = feeTypeName;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public double getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}
	public double getHandleMoney() {
		return handleMoney;
	}
	public void setHandleMoney(double handleMoney) {
		this.handleMoney = handleMoney;
	}
	public double getUserReturn() {
		return userReturn;
	}
	public void setUserReturn(double userReturn) {
		this.userReturn = userReturn;
	}
}
