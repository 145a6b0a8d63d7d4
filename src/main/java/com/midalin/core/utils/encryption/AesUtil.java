/*
 * Symmetric AES helpers. encrypt and decrypt take raw key bytes and build a fresh
 * AES/ECB/PKCS5Padding cipher on every call. The string wrappers convert text to bytes, then turn
 * the ciphertext into lowercase hex through toHex, or back through HexUtil.fromHex. No state is
 * kept between calls, so the methods can be used in any order.
 */
package com.midalin.core.utils.encryption;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 *类名: AesUtil.java
 *特点说明: 提供aes加密解密功能
 */
public class AesUtil {

	/**
	 * The key must be a length AES accepts (16, 24 or 32 bytes), or init throws
	 * InvalidKeyException. PKCS5 padding always rounds up to the next 16-byte block, so 5 clear
	 * bytes give 16 and 16 clear bytes give 32.
	 */
	public static byte[] encrypt(byte[] clear, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

		cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	/**
	 * Input must be a multiple of 16 bytes and end in valid padding, or doFinal throws
	 * IllegalBlockSizeException or BadPaddingException. The key must match the one used by
	 * encrypt.
	 */
	public static byte[] decrypt(byte[] encrypted, byte[] key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {

		SecretKeySpec skeyspec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

		cipher.init(Cipher.DECRYPT_MODE, skeyspec);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	/**
	 * Returns null, not an empty string, for a null or empty array. The 0xff mask maps a negative
	 * byte into 0 to 255, and a single digit gets a leading zero, e.g. byte -1 gives "ff" and byte
	 * 10 gives "0a".
	 */
	public static String toHex(byte[] buf) {
		String ret = null;
		StringBuilder sb = new StringBuilder("");
		if ((buf != null) && (buf.length > 0)) {
			for (int i = 0; i < buf.length; i++) {
				String s1 = Integer.toHexString(buf[i] & 0xff);
				if (s1.length() < 2)
					sb.append(0);
				sb.append(s1);
			}
			ret = sb.toString();
		}
		return ret;
	}

	/**
	 * Encrypts the UTF-8 text with a fixed built-in key. Any exception, including a null source,
	 * is swallowed, and the caller gets the initial value of strResult back.
	 */
	public static String encryptDefault(String strSource) {
		String strResult = "";
		String pwd = "AES_KEY_16_BYTES";
		try {
			strResult = toHex(AesUtil.encrypt(strSource.getBytes("UTF-8"),
					pwd.getBytes("UTF-8")));
		} catch (Exception et) {
		}

		return strResult;
	}

	public static String currentTimeBase36() {
		return Long.toString(System.currentTimeMillis(), 36);
	}

	public static String encryptToHex(String text, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// Text and key are converted with the platform default charset, unlike encryptDefault, so
		// non-ASCII input can give different results on platforms with different defaults.
		return AesUtil.toHex(encrypt(text.getBytes(), key.getBytes()));
	}

	public static String decryptFromHex(String hex, String key)
			throws InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException,
			NoSuchPaddingException {
		// HexUtil.fromHex output goes straight to decrypt, and the clear bytes are decoded with
		// the default charset, matching encryptToHex.
		return new String(decrypt(HexUtil.fromHex(hex), key.getBytes()));
	}

}
