/*
 * Holds one institution notice as text: institution id, content, publisher, send time and title;
 * NoticeResponse collects these in its list.
 */
package com.midalin.core.model.http;

/**
 * 机构公告
 */
public class InstitutionNotice {

	private String institutionId;
	private String institutionContent;
	/**
	 * Every field is null until its setter runs, and sendTime is kept as received text, never
	 * parsed into a date here.
	 */
	private String publish;
	private String sendTime;
	private String title;

	public String getInstitutionId() {
		return institutionId;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public String getInstitutionContent() {
		return institutionContent;
	}

	public void setInstitutionContent(String institutionContent) {
		this.institutionContent = institutionContent;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
