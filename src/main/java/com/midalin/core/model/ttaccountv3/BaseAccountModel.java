/*
 * Adds a message string, empty by default, to BaseResponse; AvatarInfo and the models built on it
 * inherit this field.
 */
package com.midalin.core.model.ttaccountv3;

import com.midalin.core.model.http.BaseResponse;

/**
 * 账户基本信息
 */
public class BaseAccountModel extends BaseResponse {
	
	private String message;

	public BaseAccountModel() {
		super();
		message="";
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
}
