/*
 * Callback that QuotationManager.notifyRefresh calls on its one listener when quotes change.
 */
package com.midalin.mobilev3.quotation.adapter;

/**
 * 行情刷新回调接口
 */
public interface RefreshListener {
    void onRefresh();
}
