package com.DraroNia.api.response;

/**
 * Reply envelope: error text, message and state.
 */
public class ClassResponse {
	private String err;
	private String msg;
	private boolean state;

	public String getErr() {
		return err;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}
}
