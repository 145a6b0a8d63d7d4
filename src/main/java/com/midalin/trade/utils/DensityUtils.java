/*
 * Converts dp to whole pixels by the display density, rounding to nearest for non-negative values:
 * 3 dp at density 1.5 gives 4.5 + 0.5, so 5 px.
 */
package com.midalin.trade.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

	/** dp 转为像素 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
