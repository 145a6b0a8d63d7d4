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
 * 下拉选择框: 显示当前选项, 点击展开选项列表, 选中后收起
 */
public class V3SplitView extends LinearLayout {

	private TextView valueText;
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
		valueText = new TextView(context);
		valueText.setText("全部");
		valueText.setPadding(20, 20, 20, 20);
		valueText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		addView(valueText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView = new ListView(context);
		listView.setVisibility(View.GONE);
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

	/** 显示选中的选项并收起列表 */
	public void setString(String text) {
		valueText.setText(text);
		listView.setVisibility(View.GONE);
	}
}
