/*
 * ViewPager whose page scroller is replaced by reflection, which happens only when init is called
 * after construction.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

/**
 * 快速建仓、平仓的翻页，翻页时长固定
 */
public class V3MyViewPager extends ViewPager {

	public V3MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 换用固定时长的 FixedDurationScroller
	 */
	public void init() {
		try {
			// Depends on ViewPager's private field name; if it is missing, the error is printed
			// and the default scroller stays.
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(this, new FixedDurationScroller(getContext(), new DecelerateInterpolator()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
