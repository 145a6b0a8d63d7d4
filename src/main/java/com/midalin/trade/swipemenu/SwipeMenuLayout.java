/*
 * Places a row's content view and a strip of menu buttons side by side, with the strip laid out
 * just past the right edge. Opening scrolls the whole layout left by the strip's width, which
 * slides the buttons into view; closing scrolls back to 0. V3SwipeMenuListView drives these
 * scrolls and receives button clicks together with the button's index.
 */
package com.midalin.trade.swipemenu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表的一行: 左边是原来的行, 右边 (屏幕外) 是菜单; 向左滚动 (scrollX) 露出菜单
 */
class SwipeMenuLayout extends ViewGroup {

	View contentView;
	final SwipeMenu menu;
	final LinearLayout menuView;
	int position;

	SwipeMenuLayout(View contentView, SwipeMenu menu, final V3SwipeMenuListView listView) {
		super(contentView.getContext());
		this.contentView = contentView;
		this.menu = menu;
		menuView = new LinearLayout(getContext());
		menuView.setOrientation(menu.getOrientation());
		menuView.setGravity(menu.getGravity());
		List<SwipeMenuItem> items = menu.getMenuItems();
		for (int i = 0; i < items.size(); i++) {
			SwipeMenuItem item = items.get(i);
			TextView button = new TextView(getContext());
			button.setGravity(Gravity.CENTER);
			if (item.getBackground() != 0) {
				button.setBackgroundResource(item.getBackground());
			}
			button.setText(item.getTitle());
			button.setTextSize(item.getTitleSize());
			button.setTextColor(item.getTitleColor());
			// Copied to a final local so each click listener reports its own button's index.
			final int index = i;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.onMenuItemClick(SwipeMenuLayout.this, index);
				}
			});
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(item.getWidth(), item.getHeight());
			int[] m = item.getMargins();
			lp.setMargins(m[0], m[1], m[2], m[3]);
			menuView.addView(button, lp);
		}
		addView(contentView);
		addView(menuView);
	}

	/** 行被复用时换上适配器给的新视图 */
	void setContentView(View view) {
		removeView(contentView);
		contentView = view;
		// Index 0 keeps the content first among the children, ahead of the menu strip.
		addView(contentView, 0);
	}

	/**
	 * This is the width after layout, so it is 0 before the first layout pass or when there are no
	 * buttons.
	 */
	int getMenuWidth() {
		return menuView.getWidth();
	}

	void open() {
		scrollTo(getMenuWidth(), 0);
	}

	void close() {
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// The content gets the full width and its natural height; the strip is then forced to that
		// same height and keeps its own width.
		contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = contentView.getMeasuredHeight();
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		contentView.layout(0, 0, width, b - t);
		// Example: in a 1080 px row a 300 px strip sits at 1080 to 1380 and is fully visible only
		// when scrollX is 300.
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), b - t);
	}
}
