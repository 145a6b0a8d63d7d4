/*
 * Wraps the private SharedPreferences file named by PREFS_NAME with typed getters and setters plus
 * a few app keys. Each write opens an editor and commits at once, so the call blocks until the
 * value is stored; the commit result is dropped.
 */
package com.midalin.trade.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用设置, 存于 SharedPreferences "v3_midalin"
 */
public class PreferenceUtils {

	private static final String PREFS_NAME = "v3_midalin";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/** 返回可修改的副本 */
	public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
		// The set SharedPreferences returns must not be modified, so callers get a HashSet copy;
		// with a null default and no stored set the result is null.
		Set<String> set = prefs(context).getStringSet(key, defValues);
		return set == null ? null : new HashSet<String>(set);
	}

	public static void putStringSet(Context context, String key, Set<String> values) {
		prefs(context).edit().putStringSet(key, values).commit();
	}

	/** 已登录的社区账号 */
	public static String getUserId(Context context) {
		// Empty string when no account has been stored under this key.
		return getString(context, "spkey_logon_ttaccount_account", "");
	}

	/** 模块服务信息 (get_packet_service 的 PACKETSERVICE) */
	public static void saveModuleInfo(Context context, String moduleInfo) {
		putString(context, "spkey_packet_service", moduleInfo);
	}

	public static String getModuleInfo(Context context) {
		// Empty string until saveModuleInfo has stored a value.
		return getString(context, "spkey_packet_service", "");
	}
}
