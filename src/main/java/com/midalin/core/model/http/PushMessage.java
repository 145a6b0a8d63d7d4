/*
 * Holds a pushed message's title and content, fixed at construction; toString joins them for
 * display.
 */
package com.midalin.core.model.http;

/**
 * 心跳带来的推送消息, toString 为提示的文字
 */
public class PushMessage {

	private String title;
	private String content;

	public PushMessage(String title, String content) {
		this.title = title;
		this.content = content;
	}

	@Override
	public String toString() {
		// Title "A" with content "B" gives "A\nB"; a null part prints as "null".
		return title + "\n" + content;
	}
}
