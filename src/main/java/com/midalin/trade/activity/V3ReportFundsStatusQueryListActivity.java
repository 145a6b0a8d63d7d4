/*
 * Shows a funds-status report built from CacheManager data that is present when the screen opens.
 * initArgs reads the index and date-range extras. initViews then fills a non-selectable list
 * header: first the user, range and record count, then cells that mix FundsStatusSummary totals,
 * computed once from the cached records, with sums stored on the cached funds-status data. Several
 * of these values are colored by getProfitColor and the rest keep the layout's color. Rows go
 * through FundsStatusAdapter, and taps go to FundsStatusItemClickListener, which receives this
 * activity.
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
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.FundsStatusAdapter;
import com.midalin.trade.utils.TradeUiUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * 报表管理-资金状况
 */
public class V3ReportFundsStatusQueryListActivity extends BaseActivity {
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

  /**
   * Each cell below is bound in initViews to one header id from text2 to text46; see there for the
   * value each one shows.
   */
  private TextView summaryFirst;
  private TextView summarySecond;
  private TextView totalAmount;
  private TextView summaryThird;
  private TextView summaryFourth;
  private TextView fundAmountOne;
  private TextView summaryFifth;
  private TextView amountTwo;
  private TextView summarySixth;
  private TextView amountThree;
  private TextView amountFour;
  private TextView amountFive;
  private TextView summarySeventh;
  private TextView summaryEighth;
  private TextView amountSix;
  private TextView summaryNinth;
  private TextView summaryTenth;
  private TextView amountSeven;
  private TextView summaryEleventh;
  private TextView summaryTwelfth;
  private TextView amountEight;
  private TextView amountNine;
  private TextView amountTen;

  private ListView listView;
  private FundsStatusAdapter adapter;
  private Button backButton;

  // 从上一activity中传过来的参数
  private String startTimeArg, stopTimeArg, startDateArg, stopDateArg;

  /**
   * The back-button listener is built at field initialization with this activity.
   */
  View.OnClickListener clickListener = new FundsStatusClickListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.v3_report_funds_status_query_list);

    // initArgs must run first because the header shows startTimeArg and stopTimeArg.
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
    // Both the display time strings and the startdate and stopdate extras are read here.
    index = getIntent().getIntExtra("index", 0);
    startTimeArg = getIntent().getStringExtra("starttime");
    stopTimeArg = getIntent().getStringExtra("stoptime");
    startDateArg = getIntent().getStringExtra("startdate");
    stopDateArg = getIntent().getStringExtra("stopdate");
  }

  private void initViews() {
    // 标题
    titleText = (TextView) findViewById(IdRes.title);
    titleText.setText("资金状况");

    // 返回按钮
    backButton = (Button) findViewById(IdRes.back_btn);
    backButton.setOnClickListener(clickListener);

    ((V3TipsView) findView(IdRes.tv_help)).setContentTextHtml(getString(TradeStringIds.v3_tip_report_query_list));

    listView = (ListView) findViewById(IdRes.list_view);

    // 填充Header数据
    View headerView = inflater.inflate(
      LayoutIds.v3_report_funds_status_query_list_header, null);
    // Computed once from the cached records before any header cell is filled; every getTotalN call
    // below reads this one object.
    final FundsStatusSummary summary = new FundsStatusSummary(this, cacheManager.getFundsStatusData().getRecords());

    userIdText = (TextView) headerView.findViewById(IdRes.useridvalue);
    userIdText.setText(cacheManager.getUserInfo().getUserId());
    userNameText = (TextView) headerView.findViewById(IdRes.user_name);
    userNameText.setText(cacheManager.getUserInfo().getAccountName());
    startTimeText = (TextView) headerView.findViewById(IdRes.starttimevalue);
    startTimeText.setText(startTimeArg);
    stopTimeText = (TextView) headerView.findViewById(IdRes.stoptimevalue);
    stopTimeText.setText(stopTimeArg);
    sumNumberText = (TextView) headerView.findViewById(IdRes.txvsumnumber);
    // For example, 5 cached records give "共5笔".
    sumNumberText.setText("共" + cacheManager.getFundsStatusData().getTotalRecords() + "笔");

    // 汇总信息
    summaryFirst = (TextView) headerView.findViewById(IdRes.text2);
    summaryFirst.setText(summary.getTotal1());
    summarySecond = (TextView) headerView.findViewById(IdRes.text4);
    summarySecond.setText(summary.getTotal2());
    totalAmount = (TextView) headerView.findViewById(IdRes.text6);
    // Header cells alternate between summary totals and sums stored on the cached data. The stored
    // sums go through formatDecimalWithScale with the pattern "0.00", and summary totals are set
    // as returned.
    totalAmount.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getFundIoSum(), "0.00"));
    summaryThird = (TextView) headerView.findViewById(IdRes.text8);
    summaryThird.setText(summary.getTotal3());
    summaryFourth = (TextView) headerView.findViewById(IdRes.text10);
    summaryFourth.setText(summary.getTotal4());
    // The color is chosen from the same total that is displayed, so the text and its color agree.
    summaryFourth.setTextColor(TradeUiUtils.getProfitColor(this, summary.getTotal4()));

    fundAmountOne = (TextView) headerView.findViewById(IdRes.text12);
    fundAmountOne.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getClosePlSum(), "0.00"));
    fundAmountOne.setTextColor(TradeUiUtils.getProfitColor(this, cacheManager.getFundsStatusData().getClosePlSum()));
    summaryFifth = (TextView) headerView.findViewById(IdRes.text14);
    summaryFifth.setText(summary.getTotal5());
    summaryFifth.setTextColor(TradeUiUtils.getProfitColor(this, summary.getTotal5()));

    amountTwo = (TextView) headerView.findViewById(IdRes.text16);
    amountTwo.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getHoldPlSum(), "0.00"));
    amountTwo.setTextColor(TradeUiUtils.getProfitColor(this, cacheManager.getFundsStatusData().getHoldPlSum()));
    summarySixth = (TextView) headerView.findViewById(IdRes.text18);
    summarySixth.setText(summary.getTotal6());
    summarySixth.setTextColor(TradeUiUtils.getProfitColor(this, summary.getTotal6()));

    amountThree = (TextView) headerView.findViewById(IdRes.text20);
    amountThree.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getDeliveryPlSum(), "0.00"));
    amountThree.setTextColor(TradeUiUtils.getProfitColor(this, cacheManager.getFundsStatusData().getDeliveryPlSum()));
    amountFour = (TextView) headerView.findViewById(IdRes.text22);
    amountFour.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getSumPlSum(), "0.00"));
    amountFour.setTextColor(TradeUiUtils.getProfitColor(this, cacheManager.getFundsStatusData().getSumPlSum()));

    // From this cell down, no getProfitColor call is made, so these values keep the layout's text
    // color.
    amountFive = (TextView) headerView.findViewById(IdRes.text24);
    amountFive.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getTradeFeeSum(), "0.00"));
    summarySeventh = (TextView) headerView.findViewById(IdRes.text26);
    summarySeventh.setText(summary.getTotal7());
    summaryEighth = (TextView) headerView.findViewById(IdRes.text28);
    summaryEighth.setText(summary.getTotal8());

    amountSix = (TextView) headerView.findViewById(IdRes.text30);
    amountSix.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getDelayFeeSum(), "0.00"));
    summaryNinth = (TextView) headerView.findViewById(IdRes.text32);
    summaryNinth.setText(summary.getTotal9());
    summaryTenth = (TextView) headerView.findViewById(IdRes.text34);
    summaryTenth.setText(summary.getTotal10());

    amountSeven = (TextView) headerView.findViewById(IdRes.text36);
    amountSeven.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getDefaultFineSum(), "0.00"));
    summaryEleventh = (TextView) headerView.findViewById(IdRes.text38);
    summaryEleventh.setText(summary.getTotal11());
    summaryTwelfth = (TextView) headerView.findViewById(IdRes.text40);
    summaryTwelfth.setText(summary.getTotal12());

    amountEight = (TextView) headerView.findViewById(IdRes.text42);
    amountEight.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getPaymentSum(), "0.00"));
    amountNine = (TextView) headerView.findViewById(IdRes.text44);
    amountNine.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getMarginSum(), "0.00"));
    amountTen = (TextView) headerView.findViewById(IdRes.text46);
    amountTen.setText(CommonUtils.formatDecimalWithScale(cacheManager.getFundsStatusData().getDeliveryMarginSum(), "0.00"));

    // Added before setAdapter with isSelectable set to false, so the header cannot be tapped or
    // highlighted.
    listView.addHeaderView(headerView, null, false);

    adapter = new FundsStatusAdapter(this, cacheManager.getFundsStatusData().getRecords());
    listView.setAdapter(adapter);
    // ListView counts the header in click positions: position 0 is the header and the first record
    // is at position 1.
    listView.setOnItemClickListener(new FundsStatusItemClickListener(this));

  }

}
