package com.midalin.trade.utils;

import android.content.Context;

import com.midalin.core.utils.CommonUtils;

/**
 * 读取资源: 字符串, raw 文件
 */
public class ColorUtils {

	public static String getStringRes(int resId, Context context) {
		return context.getResources().getString(resId);
	}

	/** raw 资源的全部字节 */
	public static byte[] getRawBytes(int resId, Context context) {
		return CommonUtils.readBytes(context.getResources().openRawResource(resId));
	}

	/** raw 资源的文本 (UTF-8, 去首尾空白) */
	public static String readRawText(int resId, Context context) {
		try {
			return new String(getRawBytes(resId, context), "UTF-8").trim();
		} catch (java.io.UnsupportedEncodingException e) {
			return "";
		}
	}
}
