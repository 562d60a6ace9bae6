package com.eldaro.bestone.beans;

/**
 * Card password change reply; status "00" means changed.
 */
public class ResetPwdResp extends SimpleResp {

	private String status;

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
