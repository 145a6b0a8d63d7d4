/*
 * Compares dotted numeric versions segment by segment, padding the shorter with 0: "1.2" vs "1.10"
 * gives -1, "1.2" vs "1.2.0" gives 0.
 */
package com.midalin.core.utils;

/**
 * 版本号比较
 */
public class VersionUtils {

	/**
	 * 按"."分段逐段比较数字, 缺少的段按0计
	 * @return 负数: v1 较旧; 0: 相同; 正数: v1 较新
	 */
	public static int compareVersion(String v1, String v2) {
		String[] a = v1.split("\\.");
		String[] b = v2.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
			int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}
}
