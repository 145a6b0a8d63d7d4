package com.midalin.core.utils;

/**
 * HTTP请求的回调，在主线程中调用
 */
public interface ResponseListener {

	/**
	 * @param success 请求是否成功
	 * @param data 服务器返回的内容
	 * @param requestType 发起请求时传入的类型
	 */
	public void onResponse(boolean success, byte[] data, int requestType);
}
