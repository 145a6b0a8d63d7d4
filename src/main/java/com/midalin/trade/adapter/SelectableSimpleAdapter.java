/*
 * Extends SimpleAdapter so that one row at a time carries a visible marker image. getView lets the
 * base class bind the row, then shows the view with id img on the selected position and hides it
 * on all others. Position 0 is selected until setSelectedPosition is called.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import com.midalin.trade.IdRes;

import java.util.List;
import java.util.Map;

/**
 * 拓展SimpleAdapter，提供设置选中项的功能。<br />
 * 被选中的项使用一个图片标记。<br />
 * 适配器中列表项布局文件中需要包含一个id=img的图片
 */
public class SelectableSimpleAdapter extends SimpleAdapter {

    private int selectedPosition = 0;

    public SelectableSimpleAdapter(Context context,
                                   List<? extends Map<String, ?>> data, int resource, String[] from,
                                   int[] to) {
        super(context, data, resource, from, to);
    }

    /**
     * Does not refresh the list; the marker moves when rows are next bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View convertView = super.getView(position, view, parent);
        if (selectedPosition == position) {
            convertView.findViewById(IdRes.img).setVisibility(View.VISIBLE);
        } else {
            convertView.findViewById(IdRes.img).setVisibility(View.GONE);
        }
        return convertView;
    }
}
