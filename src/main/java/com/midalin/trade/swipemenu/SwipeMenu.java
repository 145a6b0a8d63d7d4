/*
 * Collects the buttons and layout settings for one row's menu; SwipeMenuLayout reads them once,
 * while building the row, so later changes do not reach an existing row.
 */
package com.midalin.trade.swipemenu;

import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单: 按加入顺序排列的按钮
 */
public class SwipeMenu {

	/**
	 * The index of an item in this list is the index reported when it is clicked.
	 */
	private List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();
	/** 按钮排列: 对齐 (Gravity), 方向 (LinearLayout 的 0 横 / 1 竖) */
	private int gravity = Gravity.CENTER_VERTICAL;
	private int orientation = LinearLayout.HORIZONTAL;

	public void addMenuItem(SwipeMenuItem item) {
		menuItems.add(item);
	}

	List<SwipeMenuItem> getMenuItems() {
		return menuItems;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	int getGravity() {
		return gravity;
	}

	int getOrientation() {
		return orientation;
	}
}
