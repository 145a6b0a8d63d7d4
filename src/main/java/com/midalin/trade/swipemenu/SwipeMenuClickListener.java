/*
 * Position-only item click callback, installed through V3SwipeMenuListView.setClickListener.
 */
package com.midalin.trade.swipemenu;

/**
 * 点击列表行 (非滑动)
 */
public interface SwipeMenuClickListener {

	void onItemClick(int position);
}
