/*
 * TextView whose setNBText takes a Spanned, so styled tip text keeps its spans.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.text.Spanned;
import android.widget.TextView;

/**
 * 提示框的正文
 */
public class TipsTextView extends TextView {

	public TipsTextView(Context context) {
		super(context);
	}

	public void setNBText(Spanned text) {
		setText(text);
	}
}
