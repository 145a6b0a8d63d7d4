/*
 * getView inflates v3_detail_list_item only when no view is recycled, stores a DetailHolder with
 * the key and value views as the tag, and on reuse reads that holder back. Each call then rewrites
 * the key, the value and, for most rows, the value color from the two arrays at the row's
 * position.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

/**
 * Key/value rows where one value may be colored by a state; the keys array decides the row count.
 */
public class HighlightDetailListAdapter extends BaseAdapter {

    private Context context;
    private String[] keys;
    private String[] values;
    /**
     * The default of -1 matches no position, so the three-argument constructor highlights nothing.
     */
    private int highlightIndex = -1;
    /**
     * With the default of -2 the highlight branch sets no color; the three-argument constructor
     * never reaches that branch anyway, because its index is -1.
     */
    private int  highlightState = -2;

    public HighlightDetailListAdapter(Context context, String[] keys, String[] values) {
        this.context = context;
        // Both arrays are stored as given, not copied, so later edits to them show on the next
        // getView.
        this.keys = keys;
        this.values = values;
    }


    /**
     * For example, index 2 with state 1 shows the third value in red and every other value in
     * white.
     */
    public HighlightDetailListAdapter(Context context, String[] keys, String[] values, int highlightIndex, int  highlightState) {
        this.context = context;
        this.keys = keys;
        this.values = values;
        this.highlightIndex = highlightIndex;
        this.highlightState = highlightState;
    }

    @Override
    public int getCount() {
        // values must be at least as long as keys, or getView throws
        // ArrayIndexOutOfBoundsException.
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
        DetailHolder  holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so layout_ attributes on the item's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_detail_list_item, null);
            TextView keyView = (TextView) convertView.findViewById(IdRes.trunover_key_text);
            TextView valueView = (TextView) convertView.findViewById(IdRes.trunover_value_text);
            holder = new DetailHolder(this, keyView, valueView);
            convertView.setTag(holder);

        } else {
            holder = (DetailHolder)convertView.getTag();
        }
        holder.keyView.setText(keys[position]);
        // The highlighted row is colored by its state: -1 green, 0 white, 1 red
        if (highlightIndex == position){
            // States other than -1, 0 and 1 leave the value color unchanged.
            if (highlightState == -1){
                holder.valueView.setTextColor(Color.GREEN);
            }else if (highlightState == 0){
                holder.valueView.setTextColor(Color.WHITE);
            }else if (highlightState == 1){
                holder.valueView.setTextColor(Color.RED);
            }
        }else {
            // Reset to white because a recycled row may still carry a highlight color.
            holder.valueView.setTextColor(Color.WHITE);
        }
        holder.valueView.setText(values[position]);
        return convertView;
    }
}
