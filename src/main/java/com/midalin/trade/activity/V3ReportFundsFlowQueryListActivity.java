/*
 * Shows a funds-flow report already held in CacheManager; nothing is fetched here. initArgs reads
 * the date-range strings from the launching Intent. initViews then fills a non-selectable list
 * header with the user, the range, the record count and the amount sum, and hands the cached
 * records to FundsFlowAdapter. The back button's listener receives this activity.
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
import com.midalin.trade.adapter.FundsFlowAdapter;
import com.midalin.trade.utils.TradeUiUtils;

/**
 * 报表管理-资金流水
 */
public class V3ReportFundsFlowQueryListActivity extends BaseActivity {
  protected static final CacheManager cacheManager = CacheManager.getInstance();
  private LayoutInflater inflater;
  private TextView titleText;
  private TextView userIdText, userNameText;
  private TextView startTimeText, stopTimeText;
  private TextView sumNumberText;
  private TextView changeAmountText;
  private ListView listView;
  private FundsFlowAdapter adapter;
  private Button backButton;

  // 从上一activity中传过来的参数
  private String startTimeArg, stopTimeArg, startDateArg, stopDateArg;

  View.OnClickListener clickListener = new FundsFlowQueryClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.v3_report_funds_flow_query_list);

    // The arguments must be read first because the header shows startTimeArg and stopTimeArg.
    initArgs();
    initViews();
  }

  @Override
  protected void onDestroy() {
    unregisterActionReceiver();
    super.onDestroy();
  }

  private void initArgs() {
    registerActionReceiver("v3_finish");
    inflater = LayoutInflater.from(this);
    // getStringExtra gives null for a missing extra, which the header's TextView then shows as
    // empty text.
    startTimeArg = getIntent().getStringExtra("starttime");
    stopTimeArg = getIntent().getStringExtra("stoptime");
    startDateArg = getIntent().getStringExtra("startdate");
    stopDateArg = getIntent().getStringExtra("stopdate");
  }

  private void initViews() {
    // 标题
    titleText = (TextView) findViewById(IdRes.title);
    titleText.setText("资金流水");

    // 返回按钮
    backButton = (Button) findViewById(IdRes.back_btn);
    backButton.setOnClickListener(clickListener);

    listView = (ListView) findViewById(IdRes.list_view);

    // 填充Header数据
    View headerView = inflater.inflate(
      LayoutIds.v3_report_funds_flow_query_list_header, null);
    userIdText = (TextView) headerView.findViewById(IdRes.useridvalue);
    userIdText.setText(cacheManager.getUserInfo().getUserId());
    userNameText = (TextView) headerView.findViewById(IdRes.user_name);
    userNameText.setText(cacheManager.getUserInfo().getAccountName());

    startTimeText = (TextView) headerView.findViewById(IdRes.starttimevalue);
    startTimeText.setText(startTimeArg);
    stopTimeText = (TextView) headerView.findViewById(IdRes.stoptimevalue);
    stopTimeText.setText(stopTimeArg);
    sumNumberText = (TextView) headerView.findViewById(IdRes.txvsumnumber);
    // With 12 cached records this reads "共12笔".
    sumNumberText.setText("共" + cacheManager.getFundsFlowData().getTotalRecords() + "笔");
    changeAmountText = (TextView) headerView.findViewById(IdRes.tv_change_amount);
    changeAmountText.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsFlowData().getAmountSum(), "0.00"));
    // The color comes from getProfitColor applied to the same sum that is displayed, so the color
    // follows the value.
    changeAmountText.setTextColor(TradeUiUtils.getProfitColor(this, cacheManager.getFundsFlowData().getAmountSum()));
    // Passing false makes the header unselectable. It is added before setAdapter, which older
    // ListView versions require.
    listView.addHeaderView(headerView, null, false);

    // The adapter is built from the cached records at creation time, and the header sits at list
    // position 0 ahead of them.
    adapter = new FundsFlowAdapter(this, cacheManager.getFundsFlowData().getRecords());
    listView.setAdapter(adapter);
  }

}
