/*
 * Carries one text body on top of BaseResponse, and the body is an empty string rather than null
 * until it is set.
 */
package com.midalin.core.model.http;

/**
 * 常见问题内容
 */
public class ContentResponse extends BaseResponse {
	private String content = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
