/*
 * Shows parallel arrays as rows of key and value text, where row i pairs keys[i] with values[i].
 * Row views are inflated once and reused through a KeyValueHolder kept in the view's tag.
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

public class KeyValueListAdapter extends BaseAdapter {

    private Context context;
    private String[] keys;
    private String[] values;

    public KeyValueListAdapter(Context context, String[] keys, String[] values) {
        this.context = context;
        this.keys = keys;
        this.values = values;
    }

    @Override
    public int getCount() {
        // The row count follows keys alone, so values must be at least as long as keys, or getView
        // throws ArrayIndexOutOfBoundsException on the extra rows.
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the key only, not its value.
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyValueHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_detail_list_item, null);
            TextView keyView = (TextView) convertView.findViewById(IdRes.trunover_key_text);
            TextView valueView = (TextView) convertView.findViewById(IdRes.trunover_value_text);
            holder = new KeyValueHolder(this, keyView, valueView);
            convertView.setTag(holder);

        } else {
           holder = (KeyValueHolder) convertView.getTag();
        }
        holder.keyView.setText(keys[position]);
        holder.valueView.setText(values[position]);
        return convertView;
    }
}
