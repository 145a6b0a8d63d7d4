/*
 * Only owner is set at construction; the three view fields start null and must be assigned before
 * use.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

/**
 * 账号列表的一行: 环境标题行只用 environmentView, 账号行用 accountView 和 buttonView
 */
class AccountItemHolder {

    final AccountListAdapter owner;
    TextView environmentView;
    TextView accountView;
    TextView buttonView;

    public AccountItemHolder(AccountListAdapter owner) {
        this.owner = owner;
    }
}
