/*
 * Packs a message into a little-endian frame and returns it as encrypted hex. The frame holds an
 * 8-byte sequence number, a constant short 3, a short byte length and the UTF-8 bytes. It is
 * AES-encrypted with a key digested from the message plus timestamp, and that key is also stored
 * in the shared static field.
 */
package com.midalin.core.utils.encryption;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SecureMessageBuilder {

	public static byte[] key = null;

	/**
	 * 根据xml消息生成等待发送的混淆数据
	 */
	public static String encodeMessage(String message, String tmstp, long lSeq) {
		// 生成混淆数据sign
		key = HashUtil.digest(message + tmstp);
		String encodedMessage = "";
		try {
			byte[] messageBytes = message.getBytes("UTF-8");
			ByteBuffer buf = ByteBuffer.allocate(messageBytes.length + 12);

			buf.order(ByteOrder.LITTLE_ENDIAN);

			buf.putLong(lSeq);
			buf.putShort((short) 3);

			buf.putShort((short) messageBytes.length);

			buf.put(messageBytes);

			encodedMessage = AesUtil.toHex(AesUtil.encrypt(buf.array(), key));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encodedMessage;
	}
	
}
