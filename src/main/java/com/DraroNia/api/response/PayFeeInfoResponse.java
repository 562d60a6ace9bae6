/*
 * Response carrying the payment details for one fee as a PayFeeInfo, beside the inherited status
 * fields.
 */
package com.DraroNia.api.response;

import com.DraroNia.api.vo.PayFeeInfo;

/**
 * 缴费信息
 * @see PayFeeInfo
 *
 */
public class PayFeeInfoResponse extends ClassResponse {
	
	private PayFeeInfo payFeeInfo;

	public PayFeeInfo getPayFeeInfo() {
		return payFeeInfo;
	}

	public void setPayFeeInfo(PayFeeInfo payFeeInfo) {
		this.payFeeInfo = payFeeInfo;
	}
}
