/*
 * Presents BankInfo options by bank name in a one-text popup row. getItem delegates to the typed
 * getItemAt, so callers can fetch a BankInfo without casting; both index the same list. Row views
 * are reused through an OptionViewHolder stored as the tag.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.BankInfo;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

/**
 * Shows BankInfo names, using the same row layout as StringArrayAdapter.
 */
public class OptionAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Package-visible rather than private, so classes in this package can read the options
	 * directly.
	 */
	List<BankInfo> options;
	
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public OptionAdapter(Context context, List<BankInfo> options) {
		this.context = context;
		this.options = options;
	}
	
	@Override
	public int getCount() {
		return options.size();
	}

	/**
	 * Returns the option typed as BankInfo. A position outside the list throws
	 * IndexOutOfBoundsException.
	 */
	public BankInfo getItemAt(int position) {
		return options.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptionViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_select_popupwindow_item, null);
			TextView textView = (TextView) convertView.findViewById(IdRes.text);
			holder = new OptionViewHolder(this, textView);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView.getTag();
		}
		
		// Every bind writes the bank name of the option at this position, overwriting whatever a
		// recycled row held.
		holder.textView.setText(options.get(position).getBankName());
		
		return convertView;
	}

}
