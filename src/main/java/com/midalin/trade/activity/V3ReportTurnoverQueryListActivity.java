/*
 * Shows the turnover detail list for a query: a header with the current user, the query's start
 * and stop times and totals from the cached turnover data, above a list of the cached turnover
 * records. Query times come from the launching intent, while user and turnover data are read from
 * the shared CacheManager, so the cache must hold the query result before this screen starts. Back
 * presses and item clicks go to separate listener objects that receive this activity.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.TurnoverQueryAdapter;
import com.midalin.trade.utils.TradeUiUtils;

public class  V3ReportTurnoverQueryListActivity extends BaseActivity
{   
    int index= 0;
    private LayoutInflater inflater;

    /**
     * One cache instance shared across the process; every header value and list row on this screen
     * is read from it.
     */
    protected static final CacheManager cache = CacheManager.getInstance();
    private TurnoverQueryAdapter adapter;

    private String startTime,stopTime,startDate,stopDate;
    private TextView titleView, userIdView,userNameView, startTimeView, stopTimeView,text2View,text4View,text6View,text8View,text10View,text12View;
    private ListView listView;
    private Button backButton;

    View.OnClickListener backClickListener = new TurnoverQueryBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_report_turnover_query_list);
        // initData must run first, because initViews uses the inflater and the start and stop
        // times that initData sets.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the "v3_finish" receiver registered in initData, before the base class tears
        // down.
        unregisterActionReceiver();
        super.onDestroy();
    }

    private void initData()
    {
    	registerActionReceiver("v3_finish");
        inflater = LayoutInflater.from(this);
        index = this.getIntent().getIntExtra("index", 0);
        startTime = this.getIntent().getStringExtra("starttime");
        stopTime = this.getIntent().getStringExtra("stoptime");
        startDate = this.getIntent().getStringExtra("startdate");
        stopDate = this.getIntent().getStringExtra("stopdate");
    }

    private void initViews()
    {
    	titleView = (TextView) findViewById(IdRes.title);
        titleView.setText("成交明细列表");
        backButton = (Button) findViewById(IdRes.back_btn);
        backButton.setOnClickListener(backClickListener);
        listView = (ListView) findViewById(IdRes.list_view);
        
        // Inflated with no parent, so the header takes its layout parameters from the ListView
        // once it is added.
        View header = inflater.inflate(LayoutIds.v3_report_turnover_query_list_header, null);
        userIdView = (TextView) header.findViewById(IdRes.useridvalue);
        userIdView.setText(cache.getUserInfo().getUserId());
        userNameView = (TextView) header.findViewById(IdRes.user_name);
        userNameView.setText(cache.getUserInfo().getAccountName());
        startTimeView = (TextView) header.findViewById(IdRes.starttimevalue);
        startTimeView.setText(startTime);
        stopTimeView = (TextView) header.findViewById(IdRes.stoptimevalue);
        stopTimeView.setText(stopTime);
        text2View = (TextView) header.findViewById(IdRes.text2);
        text2View.setText(cache.getTurnoverData().getTotalRecords());
        text4View = (TextView) header.findViewById(IdRes.text4);
        // Money sums are formatted with the "0.00" pattern, while record and quantity totals are
        // shown as returned.
        text4View.setText(CommonUtils.formatDecimalWithScale(cache.getTurnoverData().getTradeFundsSum(), "0.00"));
        text6View = (TextView) header.findViewById(IdRes.text6);
        text6View.setText(cache.getTurnoverData().getQuantitySum());
        text8View = (TextView) header.findViewById(IdRes.text8);
        text8View.setText(CommonUtils.formatDecimalWithScale(cache.getTurnoverData().getClosePlSum(),"0.00"));
        // Closing and real profit/loss are coloured by TradeUiUtils from the same sum that is
        // displayed.
        text8View.setTextColor(TradeUiUtils.getProfitColor(this, cache.getTurnoverData().getClosePlSum()));
        text10View = (TextView) header.findViewById(IdRes.text10);
        text10View.setText(CommonUtils.formatDecimalWithScale(cache.getTurnoverData().getRealPlSum(),"0.00"));
        text10View.setTextColor(TradeUiUtils.getProfitColor(this, cache.getTurnoverData().getRealPlSum()));
        text12View = (TextView) header.findViewById(IdRes.text12);
        text12View.setText(CommonUtils.formatDecimalWithScale(cache.getTurnoverData().getTradeFeeSum(),"0.00"));
        
        // Passing false makes the header non-selectable, so taps on it are not delivered as item
        // clicks; it is added before setAdapter.
        listView.addHeaderView(header, null, false);
        adapter = new TurnoverQueryAdapter(this, cache.getTurnoverData().getRecords());
        listView.setAdapter(adapter);
        // The header sits at list position 0, so positions handed to this listener are one higher
        // than the matching index in the records list.
        listView.setOnItemClickListener(new TurnoverQueryItemClickListener(this));
    }
}
