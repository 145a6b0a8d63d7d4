/*
 * Base type for every server response. It stores the numeric return code and the message. The code
 * is a long that reads as 0 until setRetcode runs.
 */
package com.midalin.core.model.http;

/**
 * 服务器应答的返回码和信息
 */
public class BaseResponse {

	private long retcode;
	private String message;

	public long getCode() {
		return retcode;
	}

	public void setRetcode(long retcode) {
		this.retcode = retcode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
