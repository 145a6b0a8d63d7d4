/*
 * Holds one risk disclosure entry: id, title, url and confirmType, all text and each null until
 * set. The confirmType values are not interpreted here, and RiskResponse keeps these entries in a
 * list.
 */
package com.midalin.core.model.http;

/**
 * 风险揭示
 */
public class RiskItem {

	private String id;
	private String title;
	private String url;
	private String confirmType;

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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getConfirmType() {
		return confirmType;
	}

	public void setConfirmType(String confirmType) {
		this.confirmType = confirmType;
	}
}
