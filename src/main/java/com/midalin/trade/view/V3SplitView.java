/*
 * Builds its own children in code: a TextView showing the current choice and, below it, a
 * V3AllItemsListView that starts hidden. Callers supply the list's adapter and item listener, and
 * setString both shows the choice and hides the list, so an item listener can use it to close the
 * drop-down.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉选择: 上面一行显示选中的项 (起初为 "全部"), 点它展开或收起下面的选项列表; 选定 (setString) 后收起
 */
public class V3SplitView extends LinearLayout {

	private TextView selectedText;
	private ListView listView;

	public V3SplitView(Context context) {
		super(context);
		initViews(context);
	}

	public V3SplitView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		setOrientation(VERTICAL);
		selectedText = new TextView(context);
		selectedText.setText("全部");
		selectedText.setTextSize(16);
		// Padding is in pixels, and the text size is in sp.
		selectedText.setPadding(20, 20, 20, 20);
		selectedText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switches between VISIBLE and GONE; GONE takes no space, so the view shrinks to
				// the header line.
				listView.setVisibility(listView.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
		addView(selectedText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Built with null attributes and sliding left false, so the list grows to the height of
		// all its options instead of scrolling.
		listView = new V3AllItemsListView(context, null);
		listView.setVisibility(GONE);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	public ListView getListView() {
		return listView;
	}

	/** 显示选中的项并收起列表 */
	public void setString(String text) {
		selectedText.setText(text);
		listView.setVisibility(GONE);
	}
}
