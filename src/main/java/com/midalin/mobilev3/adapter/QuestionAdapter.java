/*
 * Array adapter of question titles bound to a text view inside a given item layout, built from
 * either a list or an array.
 */
package com.midalin.mobilev3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.midalin.mobile.ViewIds;

import java.util.List;

public class QuestionAdapter extends ArrayAdapter<String>{

	public QuestionAdapter(final Context context, int resource, final int textViewResId, final List<String> strings) {
		super(context, resource, textViewResId, strings);
	}
	
	public QuestionAdapter(final Context context, int resource, final int textViewResId, final String[] strings) {
		super(context, resource, textViewResId, strings);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// The divider is set on every row because rows are recycled, so a reused former last row
		// would otherwise keep a hidden divider. With 5 titles, only position 4 hides it.
		if (position == getCount() - 1) {
			view.findViewById(ViewIds.divider_line).setVisibility(View.GONE);// 如果是最后一个，分割线隐藏掉
		}else {
			view.findViewById(ViewIds.divider_line).setVisibility(View.VISIBLE);
		}
		return view;
	}

}
