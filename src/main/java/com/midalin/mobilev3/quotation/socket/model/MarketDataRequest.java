/*
 * Serializes a 21-byte little-endian request with type code 403. It holds a market byte, a
 * commodity int, a page-size short, a zero short, a timestamp long and a count short.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 订阅行情请求
 */
public class MarketDataRequest extends Packet {
    
    private int marketId;
    private int commodityId;
    private int pageSize;
    private long timestamp;
    private int count;
    
    private MarketDataRequest() {
        setType(403);
    }
    
    public MarketDataRequest(final int marketId, final int commodityId, final int pageSize, final long timestamp, final int count) {
        this();
        
        this.marketId = marketId;
        this.commodityId = commodityId;
        this.pageSize = pageSize;
        this.timestamp = timestamp;
        this.count = count;
    }
    
    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 1 + 4 + 2 + 2 + 8 + 2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            buffer.put((byte) marketId);
            buffer.putInt(commodityId);
            // pageSize and count are narrowed to 16 bits, so 70000 is sent as 4464.
            buffer.putShort((short) pageSize);
            // This zero short places the timestamp at byte offset 11 (2 + 1 + 4 + 2 + 2), where
            // the remaining fields are laid out.
            buffer.putShort((short) 0);
            buffer.putLong(timestamp);
            buffer.putShort((short) count);
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
