/*
 * Response to a payment or to a fee submission, carrying five String fields beside the inherited
 * status fields. payState and feeState are free-form Strings rather than enums or booleans, so
 * callers read the outcome by comparing their text.
 */
package com.DraroNia.api.response;

/**
 * 支付，也表示提交缴费信息的结果
 *
 */
public class PaymentResponse extends ClassResponse {

	/**
	 * 订单号
	 */
	private String orderNo;
	
	/**
	 * 流水号
	 */
	private String serailno;
	
	/**
	 * 支付结果
	 */
	private String payState;
	
	/**
	 * 提交事务结果
	 */
	private String feeState;
	
	/**
	 * 支付结果后，第三方返回的信息
	 */
	private String remark;
	
	
	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getSerailno() {
		return serailno;
	}

	public void setSerailno(String serailno) {
		this.serailno = serailno;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getFeeState() {
		return feeState;
	}

	public void setFeeState(String feeState) {
		this.feeState = feeState;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
