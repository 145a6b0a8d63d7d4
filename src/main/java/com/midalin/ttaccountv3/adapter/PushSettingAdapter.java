/*
 * Shows SelectableItem names as rows 50 dp high, each holding one text view. The list is held
 * exactly as passed to the constructor. Rows are recycled through a SettingViewHolder kept in the
 * row's tag.
 */
package com.midalin.ttaccountv3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.control.ValidationUtils;
import com.midalin.core.model.ttaccountv3.SelectableItem;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DensityUtils;

import java.util.List;

public class PushSettingAdapter extends BaseAdapter {

	private List<SelectableItem> items;
	private Context context;

	public PushSettingAdapter(Context context, List<SelectableItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingViewHolder holder = null;
		// Positions past the end of the list return the incoming row untouched.
		if (position < items.size()) {
			if (convertView == null) {
				convertView = View.inflate(context, LayoutIds.v3_ttaccount_msg_push_setting_list_item, null);
				if (holder == null) {
					holder = new SettingViewHolder();
				}
				holder.nameView = (TextView) convertView.findViewById(ViewIds.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (SettingViewHolder) convertView.getTag();
			}
			// The height is set again on every bind because the row was inflated with no parent,
			// and that drops the layout's own root parameters. dpToPx turns 50 dp into pixels for
			// the screen density.
			int p = DensityUtils.dpToPx(context, 50.0F);
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, p));
			// A null name is shown as empty text.
			holder.nameView.setText(ValidationUtils.nullToEmpty(items.get(position).getName()));
		}
		return convertView;
	}

}
