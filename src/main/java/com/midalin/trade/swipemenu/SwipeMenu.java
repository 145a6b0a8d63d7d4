package com.midalin.trade.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单: 按加入顺序从左到右排列的按钮
 */
public class SwipeMenu {

	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}
}
