/*
 * Overrides handle() with an empty body, so each call does nothing.
 */
package com.midalin.mobilev3.quotation.socket.model;

/**
 * 扩展行情推送（10080），内容不使用，读取后忽略
 */
public class QuoteUpdateExHandler extends InboundHandler {

    @Override
    public void handle() {
    }
}
