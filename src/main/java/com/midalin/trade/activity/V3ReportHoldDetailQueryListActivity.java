/*
 * Shows a holding-detail report from data already in CacheManager, following the same steps as the
 * other report screens. It reads the intent extras first, then fills a non-selectable header with
 * the user, date range, record count and three summed amounts. It then sets a
 * HoldDetailQueryAdapter over the cached records and a HoldDetailItemClickListener for taps, both
 * built with this activity.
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
import com.midalin.trade.adapter.HoldDetailQueryAdapter;
import com.midalin.trade.utils.TradeUiUtils;

/**
 * 报表管理-持仓明细
 */
public class V3ReportHoldDetailQueryListActivity extends BaseActivity {
  protected static final CacheManager cacheManager = CacheManager.getInstance();
  private LayoutInflater inflater;
  /**
   * Read from the "index" extra, with 0 when it is absent. It is package-private, so same-package
   * classes such as the item-click listener can read it.
   */
  int index;
  private TextView titleText;
  private TextView userIdText, userNameText;
  private TextView startTimeText, stopTimeText;
  private TextView sumNumberText;
  private TextView holdContractText;
  /**
   * Shows getHoldPlSum in text4, and is the only one of these three cells colored by
   * getProfitColor.
   */
  private TextView marketValueText;
  /**
   * Shows getHoldMarginSum in text6.
   */
  private TextView profitLossText;
  /**
   * Shows getDelayFeeSum in text8.
   */
  private TextView floatingProfitText;

  private ListView listView;
  private HoldDetailQueryAdapter adapter;
  private Button backButton;

  // 从上一activity中传过来的参数
  private String startTimeArg, stopTimeArg, startDateArg, stopDateArg;

  View.OnClickListener clickListener = new HoldDetailBackClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.v3_report_hold_detail_query_list);

    // The arguments are read first because the header shows the two time strings.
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
    index = getIntent().getIntExtra("index", 0);
    startTimeArg = getIntent().getStringExtra("starttime");
    stopTimeArg = getIntent().getStringExtra("stoptime");
    startDateArg = getIntent().getStringExtra("startdate");
    stopDateArg = getIntent().getStringExtra("stopdate");
  }

  private void initViews() {
    // 标题
    titleText = (TextView) findViewById(IdRes.title);
    titleText.setText("持牌明细列表");

    // 返回按钮
    backButton = (Button) findViewById(IdRes.back_btn);
    backButton.setOnClickListener(clickListener);

    listView = (ListView) findViewById(IdRes.list_view);

    // 填充Header数据
    View headerView = inflater.inflate(
      LayoutIds.v3_report_hold_detail_query_list_header, null);
    userIdText = (TextView) headerView.findViewById(IdRes.useridvalue);
    userIdText.setText(cacheManager.getUserInfo().getUserId());
    userNameText = (TextView) headerView.findViewById(IdRes.user_name);
    userNameText.setText(cacheManager.getUserInfo().getAccountName());

    startTimeText = (TextView) headerView.findViewById(IdRes.starttimevalue);
    startTimeText.setText(startTimeArg);
    stopTimeText = (TextView) headerView.findViewById(IdRes.stoptimevalue);
    stopTimeText.setText(stopTimeArg);
    sumNumberText = (TextView) headerView.findViewById(IdRes.txvsumnumber);
    // For example, 3 cached records give "共3笔".
    sumNumberText.setText("共" + cacheManager.getHoldDetailData().getTotalRecords() + "笔");
    holdContractText = (TextView) headerView.findViewById(IdRes.text2);
    // The hold-quantity sum is passed to setText directly, with no number formatting.
    holdContractText.setText(cacheManager.getHoldDetailData().getHoldQtySum());
    marketValueText = (TextView) headerView.findViewById(IdRes.text4);
    // These values use formatTwoDecimals, not the formatDecimalWithScale "0.00" call used by the funds screens.
    marketValueText.setText(CommonUtils.formatTwoDecimals(cacheManager.getHoldDetailData().getHoldPlSum()));
    // The color is taken from the same sum that is displayed in this cell.
    marketValueText.setTextColor(TradeUiUtils.getProfitColor(this, cacheManager.getHoldDetailData().getHoldPlSum()));

    profitLossText = (TextView) headerView.findViewById(IdRes.text6);
    profitLossText.setText(CommonUtils.formatTwoDecimals(cacheManager.getHoldDetailData().getHoldMarginSum()));
    floatingProfitText = (TextView) headerView.findViewById(IdRes.text8);
    floatingProfitText.setText(CommonUtils.formatTwoDecimals(cacheManager.getHoldDetailData().getDelayFeeSum()));

    // A non-selectable header, added before setAdapter as older ListView versions require.
    listView.addHeaderView(headerView, null, false);

    adapter = new HoldDetailQueryAdapter(this, cacheManager.getHoldDetailData().getRecords());
    listView.setAdapter(adapter);
    // Click positions include the header, so the first record arrives at position 1.
    listView.setOnItemClickListener(new HoldDetailItemClickListener(this));

  }

}
