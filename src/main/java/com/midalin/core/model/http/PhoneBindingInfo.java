/*
 * Holds a phone binding reply: the binding state and the phone number as text, each null until
 * set; the state's values are not interpreted here.
 */
package com.midalin.core.model.http;

/**
 * 手机绑定信息
 */
public class PhoneBindingInfo extends BaseResponse {

	private String bindingState;
	private String phone;

	public String getBindingState() {
		return bindingState;
	}

	public void setBindingState(String bindingState) {
		this.bindingState = bindingState;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
