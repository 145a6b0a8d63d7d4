/*
 * Serializes a 3-byte little-endian request: type code 80 followed by one mode byte.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 订阅请求
 */
public class SubscribeRequest extends Packet {

    private int subscribeMode;

    private SubscribeRequest() {
        setType(80);
    }

    public SubscribeRequest(final int subscribeMode) {
        this();

        this.subscribeMode = subscribeMode;
    }

    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 1);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            // The mode is narrowed to one byte, so only its low eight bits are sent.
            buffer.put((byte) subscribeMode);
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
