/*
 * Called once for each newly built row to add buttons to its empty menu.
 */
package com.midalin.trade.swipemenu;

/**
 * 为列表的每一行建侧滑菜单
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
