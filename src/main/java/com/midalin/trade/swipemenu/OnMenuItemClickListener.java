/*
 * Callback that V3SwipeMenuListView invokes when a row's menu button is tapped.
 */
package com.midalin.trade.swipemenu;

/**
 * 侧滑菜单按钮点击: position 行, index 按钮序号 (从 0 起)
 */
public interface OnMenuItemClickListener {

	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
