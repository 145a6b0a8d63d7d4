/*
 * Serializes a fixed 72-byte little-endian login packet: type code 20, then username and password
 * each as GBK padded with zeros to 32 bytes. These are followed by the protocol version short, the
 * client type byte, the language byte, and two constant bytes in the positions shown.
 */
package com.midalin.mobilev3.quotation.socket.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 登录请求
 */
public class LoginRequest extends Packet {

    private String username;
    private String password;
    private short protocolVersion;
    private int clientType;
    private int language;

    private LoginRequest() {
        // 设置数据类型
        setType(20);
    }

    public LoginRequest(final String username, final String password, final short protocolVersion,
                        final int clientType, final int language) {

        this();

        this.username = username;
        this.password = password;
        this.protocolVersion = protocolVersion;
        this.clientType = clientType;
        this.language = language;
    }

    @Override
    public byte[] toBytes() {
        try {
            final ByteBuffer buffer = ByteBuffer.allocate(2 + 32 + 32 + 2 + 1 + 1 + 1 + 1);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putShort((short) getType());  // Type
            // padBytes throws when the GBK bytes exceed 32; the catch then prints the error and
            // returns an empty array.
            buffer.put(padBytes(username.getBytes("GBK"), 32));  // Username
            buffer.put(padBytes(password.getBytes("GBK"), 32));  // Password
            buffer.putShort(protocolVersion);
            buffer.put((byte) clientType);
            // A fixed byte between client type and language; moving it shifts the language byte.
            buffer.put((byte) 0x02);
            buffer.put((byte) language);
            buffer.put((byte) 0x01);
            return buffer.array();
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
