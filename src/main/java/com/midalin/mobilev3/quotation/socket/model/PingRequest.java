/*
 * The heartbeat is only the 2-byte little-endian type code 1, so it serializes to 0x01 0x00.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 心跳包
 */
public class PingRequest extends Packet {
    
    public PingRequest() {
        setType(1);
    }
    
    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());  // Type
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
