/*
 * Shows label and value pairs from two parallel string arrays, one row per index of the keys
 * array. getView inflates a row once, keeps its two text views in a DetailViewHolder set as the
 * row's tag, and reuses that holder when the list hands back a recycled row.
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

public class DetailListAdapter extends BaseAdapter {

    private Context context;

    private String[] keys;
    /**
     * Must be at least as long as keys: with 3 keys and 2 values, binding position 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] values;

    public DetailListAdapter(Context context, String[] keys, String[] values) {
        this.context = context;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The row count comes from keys alone; the length of values is not checked.
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DetailViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.v3_detail_list_item, null);
            TextView keyText = (TextView) convertView.findViewById(IdRes.trunover_key_text);
            TextView valueText = (TextView) convertView.findViewById(IdRes.trunover_value_text);
            holder = new DetailViewHolder(this, keyText, valueText);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }

        holder.keyText.setText(keys[position]);
        holder.valueText.setText(values[position]);

        return convertView;
    }
}
