/*
 * Shows the transfer records returned to the query screen in a ListView, with the counts and sums
 * of successful deposits and withdrawals above it. The response is taken from CacheManager when
 * the activity is constructed. initAdapter wraps its records in a CapitalListAdapter, and
 * initViews fills the totals and attaches that adapter.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheStore;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.TransferRecordsResponse;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.CapitalListAdapter;

/**
 * 入金出金查询列表
 *
 */
public class V3CapitalQueryListActivity extends BaseActivity {
    private static final CacheManager cache = CacheManager.getInstance();
    private Button backButton;
    private TextView inMoneyText, outMoneyText;
    private ListView listView;

    private CapitalListAdapter adapter;
    /**
     * Read at construction, before onCreate; it must be non-null here, and the query screen opens
     * this one only after a zero result code.
     */
    private TransferRecordsResponse capitalInfo = cache.getTransferRecordsResponse();
    View.OnClickListener clickListener = new CapitalQueryListClickListener(this);// 出入金记录点击监听器
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_capital_query_list);
        // 注册广播
        registerActionReceiver("v3_finish");

        initAdapter();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // 取消注册的广播
        unregisterActionReceiver();
        super.onDestroy();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // CacheStore.prepareRecords runs on the records before the adapter receives them.
        CacheStore.prepareRecords(capitalInfo.getRecords());
        adapter = new CapitalListAdapter(this, capitalInfo.getRecords());
    }

    /**
     * 初始化相关参数获取控件对象,设置监听
     */
    private void initViews() {

        backButton = (Button) findViewById(IdRes.back_btn);
        backButton.setOnClickListener(clickListener);
        inMoneyText = (TextView) findViewById(IdRes.in_money_text);
        // The format string takes two arguments: the count and getIms for deposits here, and the
        // count and getOms for withdrawals below.
        inMoneyText.setText(getResources().getString(TradeStringIds.v3_success_in_money_total, capitalInfo.getInCount(), capitalInfo.getIms()));
        outMoneyText = (TextView) findViewById(IdRes.out_money_text);
        outMoneyText.setText(getResources().getString(TradeStringIds.v3_success_out_money_total, capitalInfo.getOutCount(), capitalInfo.getOms()));
        listView = (ListView) findViewById(IdRes.listview);
        // adapter is set because onCreate calls initAdapter before initViews.
        listView.setAdapter(adapter);
    }
}
