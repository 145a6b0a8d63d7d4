/*
 * Holds one notice with its content as a reply: id, a new-notice flag, title, content, type,
 * publisher, and send and expiry times. NoticeItem carries the same fields except the flag and the
 * content, so a list row and this detail share the id field.
 */
package com.midalin.core.model.http;

/**
 * 公告内容
 */
public class NoticeDetail extends BaseResponse {

	private String id;
	/**
	 * The new-notice flag is kept as text, and its values are not interpreted anywhere in this
	 * class.
	 */
	private String isNewNotice;
	private String title;
	private String content;
	private String type;
	private String publish;
	private String sendTime;
	private String expiryTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsNewNotice() {
		return isNewNotice;
	}

	public void setIsNewNotice(String isNewNotice) {
		this.isNewNotice = isNewNotice;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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
