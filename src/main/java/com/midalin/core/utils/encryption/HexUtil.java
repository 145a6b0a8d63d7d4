/*
 * Converts each pair of hex digits to one byte; an odd trailing digit is ignored and a non-hex
 * pair throws.
 */
package com.midalin.core.utils.encryption;

/**
 * 十六进制字符串转换 (编码见 AesUtil.toHex)
 */
public class HexUtil {

	public static byte[] fromHex(String hex) {
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return ret;
	}
}
