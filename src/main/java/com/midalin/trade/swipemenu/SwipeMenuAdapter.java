/*
 * Wraps a ListAdapter for V3SwipeMenuListView: every row it returns is a SwipeMenuLayout around
 * the inner adapter's view, while counts, items, ids, enabled state and view types come straight
 * from the inner adapter.
 */
package com.midalin.trade.swipemenu;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * 把适配器的每一行包进 SwipeMenuLayout; 其余都交给原适配器
 */
class SwipeMenuAdapter extends BaseAdapter {

	private final ListAdapter adapter;
	private final V3SwipeMenuListView listView;

	SwipeMenuAdapter(ListAdapter adapter, V3SwipeMenuListView listView) {
		this.adapter = adapter;
		this.listView = listView;
		// Forwards the inner adapter's change notices so the list redraws when the wrapped data
		// changes.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return adapter.isEnabled(position);
	}

	@Override
	public int getItemViewType(int position) {
		// Passing view types through makes ListView recycle rows only among wrapped rows of the
		// same inner type.
		return adapter.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return adapter.getViewTypeCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast depends on ListView handing back only rows that this adapter created.
		SwipeMenuLayout row = (SwipeMenuLayout) convertView;
		if (row == null) {
			SwipeMenu menu = new SwipeMenu();
			// The menu is built once for each new row, and recycled rows keep theirs.
			if (listView.menuCreator != null) {
				listView.menuCreator.create(menu);
			}
			row = new SwipeMenuLayout(adapter.getView(position, null, parent), menu, listView);
		} else {
			View content = adapter.getView(position, row.contentView, parent);
			if (content != row.contentView) {
				row.setContentView(content);
			}
			// A recycled row may have been left open at another position, so it is closed before
			// reuse.
			row.close();
		}
		// Set on every bind so that a menu click reports the row's current position.
		row.position = position;
		return row;
	}
}
