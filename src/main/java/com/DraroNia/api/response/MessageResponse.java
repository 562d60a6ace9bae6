/*
 * Response carrying one system message as a MessageInfo beside the inherited status fields.
 */
package com.DraroNia.api.response;

import com.DraroNia.api.vo.MessageInfo;

/**
 * 系统消息
 */
public class MessageResponse extends ClassResponse {
	
	private MessageInfo msgInfo;

	public MessageInfo getMsgInfo() {
		return msgInfo;
	}

	public void setMsgInfo(MessageInfo msgInfo) {
		this.msgInfo = msgInfo;
	}

	

}
