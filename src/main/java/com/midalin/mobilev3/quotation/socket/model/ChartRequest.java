/*
 * Builds the request for a chart period: a 3-byte little-endian packet holding type code 205 and
 * one period byte. The buffer is sized exactly, so the returned array has no spare bytes.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * K线行情请求
 */
public class ChartRequest extends Packet {
    
    private int periodType;
    
    private ChartRequest() {
        setType(205);
    }
    
    public ChartRequest(final int periodType) {
        this();
        
        this.periodType = periodType;
    }
    
    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 1);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            // The period is narrowed to one byte, so only its low eight bits are sent; for
            // example, 300 goes out as 44.
            buffer.put((byte) periodType);
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
