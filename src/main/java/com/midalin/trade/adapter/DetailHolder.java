package com.midalin.trade.adapter;

import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Keeps a row's two views so getView skips findViewById on recycled rows (HighlightDetailListAdapter,
 * AccountDetailAdapter).
 */
class DetailHolder {

    final BaseAdapter owner;
    TextView keyView;
    TextView valueView;

    public DetailHolder(BaseAdapter owner, TextView keyView, TextView valueView) {
        this.owner = owner;
        this.keyView = keyView;
        this.valueView = valueView;
    }
}
