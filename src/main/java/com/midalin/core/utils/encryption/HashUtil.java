/*
 * Returns the 16-byte MD5 of the text's UTF-8 bytes, or null when any exception occurs.
 */
package com.midalin.core.utils.encryption;

import java.security.MessageDigest;

/**
 * 摘要: MD5, 16字节, 可作AES密钥
 */
public class HashUtil {

	public static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		} catch (Exception e) {
			return null;
		}
	}
}
