/*
 * Base for outgoing packets. Each subclass here sets its type code in a private or public
 * constructor and writes it as the leading little-endian short in toBytes.
 */
package com.midalin.mobilev3.quotation.socket.model;

/**
 * 数据包基类
 */
public abstract class Packet {
    
    private int type;  // 数据包类型
    
    public int getType() {
        return type;
    }
    
    protected void setType(int type) {
        this.type = type;
    }
    
    /**
     * 将数据包对象序列化成字节数组
     */
    public abstract byte[] toBytes();
    
    /**
     * 将字节数组复制到指定长度的新数组中，不足部分补0
     */
    protected byte[] padBytes(byte[] src, int size) {
        final byte[] result = new byte[size];
        // Copies the source into a zero-filled array; a source longer than size throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < src.length; i++) {
            result[i] = src[i];
        }
        return result;
    }
}
