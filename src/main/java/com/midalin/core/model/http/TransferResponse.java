package com.midalin.core.model.http;

/**
 * 出入金应答
 */
public class TransferResponse extends BaseResponse {

}
