/*
 * Holds one report parameter as three strings (type, keyword and value), each null until set;
 * ParamListResponse keeps these items together with a version string.
 */
package com.midalin.core.model.http;

/**
 * 报表参数
 */
public class ParamItem {

	private String type;
	private String keyword;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
