/*
 * Carries one gesture's state between the intercept and touch callbacks: touchRow is the row under
 * the finger, swiping marks a horizontal drag in progress, closingTouch marks a gesture that only
 * closes a menu, and openRow is the single row left open. The adapter is wrapped in
 * SwipeMenuAdapter, so every row is a SwipeMenuLayout, and button clicks come back through
 * onMenuItemClick.
 */
package com.midalin.trade.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可侧滑的列表: 行向左滑露出 SwipeMenuCreator 建的菜单按钮, 滑过一半松手即打开;
 * 点击菜单以外的地方先关闭已打开的菜单。不可用 (isEnabled false) 的行不能滑动。
 */
public class V3SwipeMenuListView extends ListView {

	SwipeMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private int touchSlop;
	private float downX;
	private float downY;
	private int startScrollX;
	private boolean swiping;
	/** 本次按下只用来关闭已打开的菜单 */
	private boolean closingTouch;
	/** 手指按下的行, 菜单已打开的行 */
	private SwipeMenuLayout touchRow;
	private SwipeMenuLayout openRow;

	public V3SwipeMenuListView(Context context) {
		super(context);
		init(context);
	}

	public V3SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public V3SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Rows of the old adapter are dropped, so no open row is kept.
		openRow = null;
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setClickListener(final SwipeMenuClickListener listener) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(position);
			}
		});
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		if (menuItemClickListener != null) {
			// The listener sees the position last bound to the row; the row closes after the
			// callback.
			menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		}
		row.close();
		if (openRow == row) {
			openRow = null;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			int position = pointToPosition((int) downX, (int) downY);
			// Children count from the first visible position; for an invalid position the check
			// below keeps touchRow null.
			View child = getChildAt(position - getFirstVisiblePosition());
			touchRow = position != INVALID_POSITION && getAdapter().isEnabled(position)
					&& child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
			// 点在已打开的菜单按钮以外: 只关闭菜单
			if (openRow != null && (openRow != touchRow || downX < getWidth() - openRow.getMenuWidth())) {
				openRow.close();
				openRow = null;
				closingTouch = true;
				return true;
			}
			// Starting from the current scroll lets a drag continue from an already open row.
			startScrollX = touchRow == null ? 0 : touchRow.getScrollX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// The gesture that closed a menu is swallowed until it ends, so it neither scrolls the
		// list nor clicks.
		if (closingTouch) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				closingTouch = false;
			}
			return true;
		}
		if (action == MotionEvent.ACTION_MOVE) {
			startSwipe(ev);
		}
		if (!swiping) {
			return super.onTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_MOVE) {
			// Example: startScrollX 0, down at x 900, finger at x 700 gives 200; with a 300 px
			// menu the row scrolls to 200, and the clamp keeps it between 0 and 300.
			int x = startScrollX + (int) (downX - ev.getX());
			touchRow.scrollTo(Math.max(0, Math.min(x, touchRow.getMenuWidth())), 0);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// More than half open snaps fully open: 200 is beyond 150, so the row opens to 300,
			// while 140 would close it.
			if (touchRow.getScrollX() > touchRow.getMenuWidth() / 2) {
				touchRow.open();
				openRow = touchRow;
			} else {
				touchRow.close();
				if (openRow == touchRow) {
					openRow = null;
				}
			}
			swiping = false;
		}
		// While swiping, every event is consumed so the list neither scrolls nor fires a click.
		return true;
	}

	/** 横向移动超过 touchSlop 且大于纵向时开始滑动, 并取消列表自己的按下状态 */
	private boolean startSwipe(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		if (!swiping && touchRow != null && touchRow.getMenuWidth() > 0 && dx > touchSlop
				&& dx > Math.abs(ev.getY() - downY)) {
			swiping = true;
			// The copied cancel clears the list's pressed state and pending click; recycling
			// returns the copy to the event pool.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return swiping;
	}
}
