package com.eldaro.bestone.beans;

/**
 * Reply envelope: state, message and error text.
 */
public class SimpleResp extends BaseEntity {

	private boolean state;
	private String msg;
	private String err;

	public boolean getState() {
		return this.state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getMsg() {
		return this.msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErr() {
		return this.err;
	}

	public void setErr(String err) {
		this.err = err;
	}
}
