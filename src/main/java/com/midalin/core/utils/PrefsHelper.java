package com.midalin.core.utils;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 中字符串集合的读写
 */
public class PrefsHelper {

	/** 返回可修改的副本, 没有时为 defValues */
	public static Set<String> getStringSet(SharedPreferences prefs, String key, Set<String> defValues) {
		Set<String> set = prefs.getStringSet(key, defValues);
		return set == null ? null : new HashSet<String>(set);
	}

	public static void putStringSet(SharedPreferences.Editor editor, String key, Set<String> values) {
		editor.putStringSet(key, values);
	}
}
