/*
 * Serializable base class with one int operate type, which is stored and returned unchanged.
 */
package com.cyrilix.beans;

import java.io.Serializable;

public class BaseRowEntity implements Serializable {
	private int operateType;

	public int getOperateType() {
		return operateType;
	}

	public void setOperateType(int type) {
		this.operateType = type;
	}
}
