package com.eldaro.bestone.beans;

/**
 * Card balance reply; status "00" means found.
 */
public class QueryBalanceResp extends SimpleResp {

	private String status;
	private String balance;

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBalance() {
		return this.balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
