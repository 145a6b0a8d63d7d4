/*
 * Turns two position-matched lists of resource ids, title strings and drawables, into list rows.
 * getView inflates a row only when no recycled view is offered, stores its two child views in a
 * DiscoveryItemHolder set as the row's tag, and reads that tag back when the row is reused.
 */
package com.midalin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.mobile.ViewIds;

import java.util.List;

public class DiscoveryListAdapter extends BaseAdapter {
	
	private Context context;
	private List<Integer> titles;
	private List<Integer> icons;
	
	public DiscoveryListAdapter(Context context, List<Integer> titles, List<Integer>icons) {
		this.context = context;
		this.titles = titles;
		this.icons = icons;
	}
	
	/**
	 * Only swaps the references; the list view shows the new data once it is notified or redrawn.
	 */
	public void setData(List<Integer> titles, List<Integer>icons) {
		this.titles = titles;
		this.icons = icons;
	}
	
	@Override
	public int getCount() {
		return titles != null ? titles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return titles != null ? titles.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiscoveryItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(com.midalin.mobile.LayoutIds.v3_discovery_list_item,null);

			ImageView icon = (ImageView) convertView.findViewById(ViewIds.img_icon);
			TextView content = (TextView) convertView.findViewById(ViewIds.tv_content);

			holder = new DiscoveryItemHolder(icon, content);
			convertView.setTag(holder);
		} else {
			holder = (DiscoveryItemHolder) convertView.getTag();
		}
		
		// The row count comes from titles alone, so icons must hold at least as many entries.
		holder.content.setText(titles.get(position));
		holder.icon.setImageResource(icons.get(position));
		
		return convertView;
	}
}
