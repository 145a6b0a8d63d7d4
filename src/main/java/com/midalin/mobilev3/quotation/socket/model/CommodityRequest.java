/*
 * Builds the 3-byte little-endian request for one market's contract list: type code 101 followed
 * by a market byte. CommodityListHandler registers the same type code for the reply.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 查询商品信息请求
 */
public class CommodityRequest extends Packet {
    
    private int marketId;
    
    private CommodityRequest() {
        setType(101);
    }
    
    public CommodityRequest(final int marketId) {
        this();
        
        this.marketId = marketId;
    }
    
    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 1);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            // The market id is narrowed to one byte, so only its low eight bits are sent; for
            // example, 258 goes out as 2.
            buffer.put((byte) marketId);
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
