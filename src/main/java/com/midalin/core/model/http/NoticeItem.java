/*
 * Holds one row of a notice list: id, title, type, publisher, send time and expiry time, without
 * the content; NoticeDetail carries the content along with the same id field.
 */
package com.midalin.core.model.http;

/**
 * 公告列表的一项
 */
public class NoticeItem {

	private String id;
	private String title;
	private String type;
	private String publish;
	private String sendTime;
	/**
	 * Times stay as received text, and nothing here compares expiryTime with the clock, so expired
	 * rows are not filtered out.
	 */
	private String expiryTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPublish() {
		return publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(String expiryTime) {
		this.expiryTime = expiryTime;
	}
}
