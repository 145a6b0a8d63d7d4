/*
 * Pairs the key that must be sent back with the captcha image it belongs to; both stay null until
 * set.
 */
package com.midalin.core.model.http;

import android.graphics.drawable.Drawable;

/**
 * 验证码: 校验键与图片
 */
public class CaptchaResult extends BaseResponse {

	private String key;
	private Drawable image;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Drawable getImage() {
		return image;
	}

	public void setImage(Drawable image) {
		this.image = image;
	}
}
