/*
 * Sets an amount field to decimal number input, with a filter that refuses any edit that would
 * leave more than two digits after the first dot.
 */
package com.midalin.trade.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框设置
 */
public class EditTextUtils {

	/** 金额输入框: 数字, 至多两位小数 */
	public static void configure(EditText editText) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		editText.setFilters(new InputFilter[] { new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Builds the text as it would read after the edit: "12.34" plus "5" gives
				// "12.345", three decimals, so "" cancels the insertion, while null accepts it
				// unchanged.
				String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
						+ dest.subSequence(dend, dest.length());
				int dot = text.indexOf('.');
				return dot >= 0 && text.length() - dot - 1 > 2 ? "" : null;
			}
		} });
	}
}
