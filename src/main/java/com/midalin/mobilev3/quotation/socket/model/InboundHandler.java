/*
 * Base for handlers of server packets. The caller hands over a Netty ByteBuf through setBuffer,
 * then calls handle, which reads fields sequentially from the buffer's reader index.
 */
package com.midalin.mobilev3.quotation.socket.model;

import io.netty.buffer.ByteBuf;

/**
 * 服务器发送来的数据包对应的处理器
 */
public abstract class InboundHandler {

    private int packetType = 0;
    /**
     * Subclasses dereference this in handle, so setBuffer must run first. Each read advances the
     * reader index.
     */
    protected ByteBuf buffer = null;

    public void setBuffer(ByteBuf buffer) {
        this.buffer = buffer;
    }

    public void setPacketType(int type) {
        this.packetType = type;
    }

    /**
     * 处理数据包
     */
    public abstract void handle();
}
