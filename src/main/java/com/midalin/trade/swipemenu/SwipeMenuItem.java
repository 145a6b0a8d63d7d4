/*
 * Plain settings for one menu button. SwipeMenuLayout turns each into a centered TextView sized by
 * width and height and spaced by the margins. The Context argument is not kept.
 */
package com.midalin.trade.swipemenu;

import android.content.Context;

/**
 * 侧滑菜单按钮: 背景图、宽高 (px)、边距 (px)、文字、字号 (sp)、文字颜色
 */
public class SwipeMenuItem {

	/**
	 * A drawable resource id; 0 leaves the button without a background.
	 */
	private int background;
	private int width;
	private int height;
	private String title;
	private int titleSize;
	private int titleColor;
	/** 按钮四周的空白 (px): 左, 上, 右, 下 */
	private int[] margins = new int[4];

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	/**
	 * Replaces the array, so an array fetched earlier through getMargins keeps the old values.
	 */
	public void setMargins(int left, int top, int right, int bottom) {
		margins = new int[]{left, top, right, bottom};
	}

	int getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	String getTitle() {
		return title;
	}

	int getTitleSize() {
		return titleSize;
	}

	int getTitleColor() {
		return titleColor;
	}

	int[] getMargins() {
		return margins;
	}
}
