/*
 * Response to a fee query, holding a String feeType and an untyped result in objInfo.
 */
package com.DraroNia.api.response;

/**
 * 缴费查询
 *
 */
public class PayFeeQueryResponse extends ClassResponse{

	private String feeType;
	
	/**
	 * Callers must cast objInfo to the type they expect.
	 */
	private Object objInfo;

	public String getFeeType() {
		return feeType;
	}

	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}

	public Object getObjInfo() {
		return objInfo;
	}

	public void setObjInfo(Object objInfo) {
		this.objInfo = objInfo;
	}
}
