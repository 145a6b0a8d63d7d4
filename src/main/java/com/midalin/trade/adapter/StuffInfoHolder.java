/*
 * Only owner is set at construction; both text views stay null until assigned.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * 资金信息行：属性名与内容
 */
class StuffInfoHolder {

    final StuffInfoAdapter owner;
    TextView attributeView;
    TextView contentView;

    public StuffInfoHolder(StuffInfoAdapter owner) {
        this.owner = owner;
    }
}
