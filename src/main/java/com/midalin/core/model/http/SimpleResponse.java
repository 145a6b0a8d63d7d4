package com.midalin.core.model.http;

/**
 * 只有返回码的应答
 */
public class SimpleResponse extends BaseResponse {

}
