/*
 * Reads and discards a server notice: one leading byte, then 32 bytes of GBK text. The text is not
 * used, and any failure is swallowed silently.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.charset.Charset;

/**
 * 接收服务器推送的消息，读取后忽略
 */
public class ServerNoticeHandler extends InboundHandler {
    
    public ServerNoticeHandler() {
        // Registers packet type 10020 with the base class.
        setPacketType(10020);
    }
    
    @Override
    public void handle() {
        try {
            // 跳过首字节
            buffer.readByte();
            final String notice = buffer.readCharSequence(32, Charset.forName("GBK")).toString();
        } catch (Exception e) {
            // Ignore
        }
    }
}
