/*
 * Keeps a key row's two TextViews and its owning KeyValueListAdapter, stored as the row view's
 * tag.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class KeyValueHolder {

    final KeyValueListAdapter owner;
    TextView keyView;
    TextView valueView;

    public KeyValueHolder(KeyValueListAdapter owner, TextView keyView, TextView valueView) {
        this.owner = owner;
        this.keyView = keyView;
        this.valueView = valueView;
    }
}
