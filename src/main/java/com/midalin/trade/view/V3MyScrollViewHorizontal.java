/*
 * HorizontalScrollView with only the layout-inflation constructor, so it is built from XML with
 * attributes.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 周期按钮的横向滚动条
 */
public class V3MyScrollViewHorizontal extends HorizontalScrollView {

	public V3MyScrollViewHorizontal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
