/*
 * Chooses by the sliding flag between a list sized to all its rows and one that scrolls inside its
 * parent ScrollView.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * 放在 ScrollView 中的列表: 按全部行的高度展开; sliding 时列表自己滚动, 父 ScrollView 不拦截
 */
public class V3AllItemsListView extends ListView {

	private ScrollView parentScrollView;
	private boolean sliding = false;

	public V3AllItemsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	public void setSliding(boolean sliding) {
		this.sliding = sliding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!sliding) {
			// An AT_MOST limit this large makes ListView measure every row, so its height is the
			// sum of the rows and nothing scrolls inside it; the shift keeps the size within the
			// bits a MeasureSpec holds.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (sliding && parentScrollView != null) {
			// Every event except up asks the parent not to intercept; up lets it intercept again.
			parentScrollView.requestDisallowInterceptTouchEvent(ev.getAction() != MotionEvent.ACTION_UP);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
