package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * Keeps a row's two views so getView skips findViewById on recycled rows.
 */
class DetailHolder {

    final DetailListAdapter2 owner;
    TextView keyView;
    TextView valueView;

    public DetailHolder(DetailListAdapter2 owner, TextView keyView, TextView valueView) {
        this.owner = owner;
        this.keyView = keyView;
        this.valueView = valueView;
    }
}
