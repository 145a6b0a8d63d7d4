/*
 * Serializes type code 204, then a short count, then one little-endian int per id. Two ids give 2
 * + 2 + 8 = 12 bytes; an empty array gives 4 bytes with count 0.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 获取ID列表请求
 */
public class IdListRequest extends Packet {
    
    private int[] ids;
    
    private IdListRequest() {
        setType(204);
    }
    
    public IdListRequest(final int[] ids) {
        this();
        
        this.ids = ids;
    }
    
    @Override
    public byte[] toBytes() {
        try {
            // The size comes from ids.length, so a null array throws here and the catch returns an
            // empty array.
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 2 + ids.length * 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());
            buffer.putShort((short) ids.length);
            for (int i = 0; i < ids.length; i++) {
                buffer.putInt(ids[i]);
            }
            
            return buffer.array();
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
