/*
 * Serializes a 10-byte little-endian request with type code 2: a market id short, a commodity int
 * and a session index short. Here the market id takes two bytes, while the other requests here
 * send it as one.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 类型为2的请求包
 */
public class OrderRequest extends Packet {
    
    private short marketId;
    private int commodityId;
    private short sessionIndex;
    
    private OrderRequest() {
        setType(2);
    }
    
    public OrderRequest(final short marketId, final int commodityId, final short sessionIndex) {
        this();
        
        this.marketId = marketId;
        this.commodityId = commodityId;
        this.sessionIndex = sessionIndex;
    }
    
    @Override
    public byte[] toBytes() {
        try {
            // The size matches the writes exactly: 2 + 2 + 4 + 2 = 10 bytes.
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 2 + 4 + 2);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            buffer.putShort(marketId);
            buffer.putInt(commodityId);
            buffer.putShort(sessionIndex);
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
