/*
 * A chat message that OrmLite stores in the message table, with each field mapped to a column. The
 * class declares no constructor, so OrmLite uses Java's implicit no-argument one. Adding any other
 * constructor means also declaring a no-argument one, or rows can no longer be loaded.
 */
package com.cyrilix.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "message")
public class MessageBean {
	/**
	 * id is a long primary key, so two messages with the same id cannot be stored as separate
	 * rows.
	 */
	@DatabaseField(id = true)
	private long id;
	@DatabaseField
	private String nickName;
	@DatabaseField
	private long sequence;
	@DatabaseField
	private int srcId;
	@DatabaseField
	private int destId;
	@DatabaseField
	private long time;
	@DatabaseField
	private String imgUrl;
	@DatabaseField
	private String message;
	@DatabaseField
	private int msgFormat;
	@DatabaseField
	private int msgType;
	/**
	 * isRead is an int column, not a boolean, and a new bean holds 0 until it is set.
	 */
	@DatabaseField
	private int isRead;

	public int getDestId() {
		return destId;
	}

	public long getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getIsRead() {
		return isRead;
	}

	public String getMessage() {
		return message;
	}

	public int getMsgFormat() {
		return msgFormat;
	}

	public int getMsgType() {
		return msgType;
	}

	public String getNickName() {
		return nickName;
	}

	public long getSequence() {
		return sequence;
	}

	public int getSrcId() {
		return srcId;
	}

	public long getTime() {
		return time;
	}

	public void setDestId(int destId) {
		this.destId = destId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMsgFormat(int msgFormat) {
		this.msgFormat = msgFormat;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public void setSrcId(int srcId) {
		this.srcId = srcId;
	}

	public void setTime(long time) {
		this.time = time;
	}

}
