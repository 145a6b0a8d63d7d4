/*
 * Carries a module service reply's content text, which starts empty rather than null.
 */
package com.midalin.core.model.http;

/**
 * 模块服务信息 (get_packet_service 的 PACKETSERVICE)
 */
public class HttpResponse extends BaseResponse {
	private String content = "";

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
