/*
 * Serializes a 13-byte little-endian request with type code 303. It holds a market byte, a
 * startIndex int, then endIndex, count and flags as shorts.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 查询K线信息请求
 */
public class QuoteRequest extends Packet {
    
    private int marketId;
    private int startIndex;
    private int endIndex;
    private int count;
    /**
     * Kept as an int but sent as 16 bits, so values up to 65535 survive; 65535 goes out as 0xFF
     * 0xFF.
     */
    private /* UINT16 */ int flags;
    
    private QuoteRequest() {
        setType(303);
    }
    
    public QuoteRequest(final int marketId, final int startIndex, final int endIndex, final int count, final int flags) {
        this();
        
        this.marketId = marketId;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.count = count;
        this.flags = flags;
    }
    
    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 1 + 4 + 2 + 2 + 2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            buffer.put((byte) marketId);
            buffer.putInt(startIndex);
            // Unlike startIndex, endIndex is narrowed to 16 bits.
            buffer.putShort((short) endIndex);
            buffer.putShort((short) count);
            buffer.putShort((short) flags);
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
