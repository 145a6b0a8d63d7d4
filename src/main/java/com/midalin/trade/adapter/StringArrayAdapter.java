/*
 * Shows each string of an array in a one-text popup row, reusing row views through a
 * StringArrayViewHolder tag. setValues replaces the array. getCount reads the current array
 * length, so the list redraws correctly after notifyDataSetChanged.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

public class StringArrayAdapter extends BaseAdapter {

	private Context context;
	private String[] values;
	
	public StringArrayAdapter(Context context, String[] values) {
		this.context = context;
		this.values = values;
	}
	
	public void setValues(String[] values) {
		this.values = values;
	}
	
	@Override
	public int getCount() {
		// values must be non-null. An empty array yields no rows.
		return values.length;
	}

	@Override
	public Object getItem(int position) {
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StringArrayViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_select_popupwindow_item, null);
			TextView textView = (TextView) convertView.findViewById(IdRes.text);
			holder = new StringArrayViewHolder(this, textView);
			convertView.setTag(holder);
		}else{
			holder = (StringArrayViewHolder) convertView.getTag();
		}
		
		// Each bind writes the string at the position, so recycled rows never keep stale text.
		holder.textView.setText(values[position]);
		
		return convertView;
	}

}
