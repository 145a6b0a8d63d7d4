/*
 * Reads string and raw resources through the given Context.
 */
package com.midalin.trade.utils;

import android.content.Context;

import com.midalin.core.utils.CommonUtils;

/**
 * 读取资源: 字符串, raw 文件
 */
public class ResourceUtils {

	public static String getStringRes(int resId, Context context) {
		return context.getResources().getString(resId);
	}

	/** raw 资源的全部字节 */
	public static byte[] getRawBytes(int resId, Context context) {
		return CommonUtils.readBytes(context.getResources().openRawResource(resId));
	}

	/** raw 资源的文本 (UTF-8, 去首尾空白); 没有该资源时为 "" (调用方据此改读另一包名下的同名资源) */
	public static String readRawText(int resId, Context context) {
		try {
			return new String(getRawBytes(resId, context), "UTF-8").trim();
		} catch (java.io.UnsupportedEncodingException | android.content.res.Resources.NotFoundException e) {
			return "";
		}
	}
}
