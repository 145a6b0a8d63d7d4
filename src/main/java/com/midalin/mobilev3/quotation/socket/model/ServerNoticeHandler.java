package com.midalin.mobilev3.quotation.socket.model;

import io.netty.buffer.ByteBufUtil;

/**
 * 接收服务器推送的消息，读取后忽略
 */
public class ServerNoticeHandler extends InboundHandler {
    
    public ServerNoticeHandler() {
        setPacketType(10020);
    }
    
    @Override
    public void handle() {
        // Reads 1 byte plus a 32-byte GBK notice and discards them. Any exception is swallowed.
        try {
            // 跳过首字节
            buffer.readByte();
            final String notice = new String(ByteBufUtil.getBytes(buffer.readBytes(32)), "GBK");
        } catch (Exception e) {
            // Ignore
        }
    }
}
