/*
 * Converts byte arrays to and from zlib-wrapped deflate data in memory, using InflaterInputStream
 * and DeflaterOutputStream. Both methods print any IOException and return null instead of
 * throwing, so callers must check the result.
 */
package com.midalin.mobilev3.quotation.socket.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * zlib压缩与解压
 */
public class ZlibUtil {

	/**
	 * 输出，解压缩
	 */
	public static byte[] inflate(byte[] input) {
		byte[] resultByte = null;
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(input);
			InflaterInputStream inputStream = new InflaterInputStream(bin);

			byte[] buf = new byte[1024];
			int len = -1;
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

			// Reads in 1024-byte chunks until the compressed stream ends; corrupt input raises a
			// ZipException, which is an IOException, and the method then returns null.
			while ((len = inputStream.read(buf, 0, buf.length)) != -1) {
				arrayOutputStream.write(buf, 0, len);
			}
			resultByte = arrayOutputStream.toByteArray();
			
			arrayOutputStream.flush();
			arrayOutputStream.close();
			
			inputStream.close();

			bin.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return resultByte;

	}

	/**
	 * 输出，压缩
	 */
	public static byte[] deflate(byte[] input) {
		byte[] resultByte = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			
			DeflaterOutputStream def = new DeflaterOutputStream(bos);
			DataOutputStream dos = new DataOutputStream(def);
			dos.write(input);
			dos.flush();
			// Closing the DeflaterOutputStream finishes the compressed stream, so bos holds the
			// complete output only after this call.
			def.close();
			resultByte = bos.toByteArray();

			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return resultByte;
	}

}
