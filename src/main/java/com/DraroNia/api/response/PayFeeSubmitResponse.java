package com.DraroNia.api.response;

/**
 * Submitted fee order, decrypted.
 */
public class PayFeeSubmitResponse extends ClassResponse {
	private String handMoney;
	private String keyStr;
	private String orderNo;
	private String payMoney;
	private String userReturn;

	public String getHandMoney() {
		return handMoney;
	}

	public void setHandMoney(String handMoney) {
		this.handMoney = handMoney;
	}

	public String getKeyStr() {
		return keyStr;
	}

	public void setKeyStr(String keyStr) {
		this.keyStr = keyStr;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getUserReturn() {
		return userReturn;
	}

	public void setUserReturn(String userReturn) {
		this.userReturn = userReturn;
	}
}
