/*
 * Only owner is set at construction; attributeView stays null until assigned.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * 资金信息分组标题行
 */
class StuffGroupHolder {

    final StuffInfoAdapter owner;
    TextView attributeView;

    public StuffGroupHolder(StuffInfoAdapter owner) {
        this.owner = owner;
    }
}
