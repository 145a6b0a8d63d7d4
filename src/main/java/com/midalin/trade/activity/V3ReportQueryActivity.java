/*
 * Lets the user pick a report type and a date range, then runs a two-step server query and opens
 * the matching list screen. loadInitialData must run before bindViews, because it sets the default
 * dates and selectedType that the views display. onResponse chains the steps by token: a
 * queryTypeB reply (the parameter list) triggers the report request under queryTypeA, and that
 * reply is parsed according to selectedType. Parsed results go into the shared CacheManager rather
 * than the Intent, so the opened list activity reads its records from there, while only dates and
 * labels travel as extras.
 */
package com.midalin.trade.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.FundFlowResponse;
import com.midalin.core.model.http.FundSummaryResponse;
import com.midalin.core.model.http.HoldingSummaryResponse;
import com.midalin.core.model.http.ParamListResponse;
import com.midalin.core.model.http.TradeSummaryResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.QueryResponseParser;
import com.midalin.core.utils.procotol.ReportRequestBuilder;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.StringArrayAdapter;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

import java.util.Calendar;

public class V3ReportQueryActivity extends BaseActivity implements ResponseListener {

    /**
     * Reports replies to this activity's onResponse, with the token passed at send time choosing
     * the branch.
     */
    RequestSender requestSender;

    private Button backBtn;
    Button reportTypeBtn;

    TextView startTimeText;
    TextView stopTimeText;

    /**
     * Both range calendars start at the instant of creation but are overwritten by
     * initDefaultDates before any view reads them.
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar stopCalendar = Calendar.getInstance();
    /**
     * Fallback calendar for the date picker; initDefaultDates may move it to the server date in
     * the previous month.
     */
    Calendar baseCalendar = CacheManager.getInstance().getCurrentDate();

    /**
     * Range bounds are epoch milliseconds as decimal strings, sent unchanged in the report request
     * and the list Intent.
     */
    String startDate = "";
    String stopDate = "";

    PopupWindow popupWindow;

    private Button queryBtn;

    private Button resetBtn;

    View.OnClickListener clickListener = new ReportQueryClickListener(this);

    private StringArrayAdapter reportAdapter;

    /**
     * Order matters: each index is the selectedType value sent to the server and tested in
     * onResponse (0 trade detail, 1 holding detail, 2 funds status, 3 funds flow).
     */
    String[] reportTypes = new String[]{"成交明细", "持仓明细", "资金状况", "资金流水"};

    /**
     * Stays -1 only until loadInitialData sets it to 0; bindViews indexes reportTypes with it, so
     * it must be a valid index by then.
     */
    int selectedType = -1;

    /**
     * Token for the report request itself; its reply is parsed by report type.
     */
    private final int queryTypeA = 1;

    /**
     * Token for the parameter-list request, whose success triggers the queryTypeA request.
     */
    final int queryTypeB = 2;

    protected final static CacheManager tradeCache = CacheManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_report_query);
        loadInitialData();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Matches the registerActionReceiver call in loadInitialData; it runs before
        // super.onDestroy().
        unregisterActionReceiver();
        super.onDestroy();
    }

    private void loadInitialData() {
        requestSender = new RequestSender(this);
        // Listens for the "v3_finish" action; onDestroy unregisters it.
        registerActionReceiver("v3_finish");

        initDefaultDates(startCalendar, stopCalendar);
        startDate = String.valueOf(startCalendar.getTimeInMillis());
        stopDate = String.valueOf(stopCalendar.getTimeInMillis());

        // Created with no values; showPopupWindow fills it each time the popup opens.
        reportAdapter = new StringArrayAdapter(this, new String[0]);
        selectedType = 0;

        // Drops report results left by an earlier query, so list screens cannot show stale
        // records.
        tradeCache.clearReportData();
    }

    /**
     * 初始化默认开始、结束日期。
     *
     * @param start 开始日期日历。
     * @param stop  结束日期日历。
     */
    void initDefaultDates(Calendar start, Calendar stop) {
        // Ends up as the epoch time given to both calendars, so the default range is a single day.
        long defDate = 0; // 默认日期毫秒数
        int originDate = baseCalendar.get(Calendar.DAY_OF_MONTH);
        int internalDate = 0; // 内网日期
        // Takes the server's day of month when it is non-empty and numeric; otherwise uses the
        // device's day, which forces the same-day branch below.
        if (!TextUtils.isEmpty(tradeCache.getServerDate().getDay()) && CommonUtils.isNumeric(tradeCache.getServerDate().getDay())) {
            internalDate = Integer.valueOf(tradeCache.getServerDate().getDay());
        } else {
            internalDate = baseCalendar.get(Calendar.DAY_OF_MONTH);
        }

        // Same day of month on both clocks: the default is exactly 86,400,000 ms before the server
        // time, i.e. yesterday by the server.
        if (internalDate == originDate) { // 同一天，使用前一天
            defDate = tradeCache.getServerDate().getTimeMillis() - 24 * 3600 * 1000;
        } else if (originDate > internalDate) { // 原生日期大于内网日期
            defDate = tradeCache.getServerDate().getTimeMillis() - (originDate - internalDate + 1) * 24L * 60 * 60 * 1000;
        } else {// 如果原生时间小于内网时间，需要修改日期
            int year = baseCalendar.get(Calendar.YEAR);
            int tempMonth = baseCalendar.get(Calendar.MONTH) - 1;
            int month = tempMonth >= 0 ? tempMonth : Calendar.DECEMBER;
            year = tempMonth >= 0 ? year : year - 1;
            // Loads the server time first so set() keeps its time of day and replaces only year,
            // month and day. This changes baseCalendar, which showDatePicker later falls back on.
            baseCalendar.setTimeInMillis(tradeCache.getServerDate().getTimeMillis());
            baseCalendar.set(year, month, internalDate);
            defDate = baseCalendar.getTimeInMillis() - 24 * 60 * 60 * 1000; // 内网前一天
        }
        // Clamps to the epoch so a missing or tiny server time cannot produce a negative instant.
        defDate = defDate < 0 ? 0 : defDate;
        start.setTimeInMillis(defDate);
        stop.setTimeInMillis(defDate);
    }


    private void bindViews() {
        startTimeText = (TextView) this.findViewById(IdRes.start_time_text);
        startTimeText.setOnClickListener(clickListener);
        // Calendar months are zero-based, hence +1; the label reads year/month-day in the format
        // from formatMonthDay.
        startTimeText.setText(startCalendar.get(Calendar.YEAR) + "/" +
                CommonUtils.formatMonthDay(startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DAY_OF_MONTH)));
        stopTimeText = (TextView) this.findViewById(IdRes.stop_time_text);
        stopTimeText.setOnClickListener(clickListener);
        stopTimeText.setText(stopCalendar.get(Calendar.YEAR) + "/" +
                CommonUtils.formatMonthDay(stopCalendar.get(Calendar.MONTH) + 1, stopCalendar.get(Calendar.DAY_OF_MONTH)));

        backBtn = (Button) this.findViewById(IdRes.back_btn);
        backBtn.setOnClickListener(clickListener);

        reportTypeBtn = (Button) this.findViewById(IdRes.report_type_btn);
        reportTypeBtn.setOnClickListener(clickListener);

        queryBtn = (Button) this.findViewById(IdRes.query_button);
        queryBtn.setOnClickListener(clickListener);

        resetBtn = (Button) this.findViewById(IdRes.reset_button);
        resetBtn.setOnClickListener(clickListener);

        // Shows the default report type, index 0, which loadInitialData set.
        reportTypeBtn.setText(reportTypes[selectedType]);

        V3TipsView tipsView = (V3TipsView) findView(IdRes.tv_help);
        tipsView.setContentTextHtml(getString(TradeStringIds.v3_tip_report_query));
    }


    @Override
    public void onResponse(boolean success, byte[] payload, int token) {

        // Tokens are switch labels, so queryTypeA and queryTypeB must stay compile-time constants
        // (final with constant initializers).
        switch (token) {
            case queryTypeB:
                if (success) {
                    try {
                        ParamListResponse response = QueryResponseParser.parseParamList(payload);
                        // 解析成功，缓存数据
                        tradeCache.setParamList(response);
                        // Code 0 means success. The progress dialog is left open because the
                        // report request follows immediately, and the queryTypeA branch dismisses
                        // it.
                        if (response.getCode() == 0) {
                            // Arguments are the report type index as a string, the millisecond
                            // range strings, "1" and 32767 as a string.
                            requestSender.send(ReportRequestBuilder.buildReportQuery(
                                            String.valueOf(selectedType), startDate, stopDate,
                                            "1", Integer.toString(32767)),
                                    AppConfig.tradeUrl, queryTypeA);
                        } else {
                            dismissProgressDialog();
                            DialogUtils.showToast(V3ReportQueryActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    dismissProgressDialog();
                    showNetworkBusy();
                }
                break;

            // Each report type follows the same path: parse with its own parser, require code 0,
            // cache the result, then show a no-data toast or start that type's list activity.
            case queryTypeA:
                if (success) {
                    try {
                        if (selectedType == 0) {
                            TradeSummaryResponse response = QueryResponseParser.parsePositionSummary(payload);
                            if (response.getCode() == 0) {
                                dismissProgressDialog();
                                tradeCache.setTurnoverData(response);
                                // Reads the count back from the cache just written, so a list
                                // screen opens only when at least one record exists.
                                if (tradeCache.getTurnoverData().getRecords().size() == 0) { // 无数据
                                    DialogUtils.showToast(V3ReportQueryActivity.this, getResources().getString(TradeStringIds.v3_order_no_data)); //无数据
                                } else {
                                    Intent tradeIntent = new Intent(V3ReportQueryActivity.this, V3ReportTurnoverQueryListActivity.class);
                                    // The list screen gets the selected index, the on-screen date
                                    // labels and the raw millisecond bounds; the records
                                    // themselves come from the cache.
                                    tradeIntent.putExtra("index", selectedType);
                                    tradeIntent.putExtra("starttime", startTimeText.getText().toString());
                                    tradeIntent.putExtra("stoptime", stopTimeText.getText().toString());
                                    tradeIntent.putExtra("startdate", startDate);
                                    tradeIntent.putExtra("stopdate", stopDate);
                                    startActivity(tradeIntent);
                                }
                            } else {
                                dismissProgressDialog();
                                DialogUtils.showToast(V3ReportQueryActivity.this, response.getMessage()); //查询出错
                            }
                        } else if (selectedType == 1) {
                            HoldingSummaryResponse response = QueryResponseParser.parseHoldingSummary(payload);
                            if (response.getCode() == 0) {
                                dismissProgressDialog();
                                tradeCache.setHoldDetailData(response);
                                if (tradeCache.getHoldDetailData().getRecords().size() == 0) { // 无数据
                                    DialogUtils.showToast(V3ReportQueryActivity.this, getResources().getString(TradeStringIds.v3_order_no_data)); //无数据
                                } else {
                                    Intent tradeIntent = new Intent(V3ReportQueryActivity.this, V3ReportHoldDetailQueryListActivity.class);
                                    tradeIntent.putExtra("index", selectedType);
                                    tradeIntent.putExtra("starttime", startTimeText.getText().toString());
                                    tradeIntent.putExtra("stoptime", stopTimeText.getText().toString());
                                    tradeIntent.putExtra("startdate", startDate);
                                    tradeIntent.putExtra("stopdate", stopDate);
                                    startActivity(tradeIntent);
                                }
                            } else {
                                dismissProgressDialog();
                                DialogUtils.showToast(V3ReportQueryActivity.this, response.getMessage()); //查询出错
                            }
                        } else if (selectedType == 2) {
                            FundSummaryResponse response = QueryResponseParser.parseFundSummary(payload);
                            if (response.getCode() == 0) {
                                dismissProgressDialog();
                                tradeCache.setFundsStatusData(response);
                                if (tradeCache.getFundsStatusData().getRecords().size() == 0) { // 无数据
                                    DialogUtils.showToast(V3ReportQueryActivity.this, getResources().getString(TradeStringIds.v3_order_no_data)); //无数据
                                } else {
                                    Intent fundIntent = new Intent(V3ReportQueryActivity.this, V3ReportFundsStatusQueryListActivity.class);
                                    fundIntent.putExtra("index", selectedType);
                                    fundIntent.putExtra("starttime", startTimeText.getText().toString());
                                    fundIntent.putExtra("stoptime", stopTimeText.getText().toString());
                                    fundIntent.putExtra("startdate", startDate);
                                    fundIntent.putExtra("stopdate", stopDate);
                                    startActivity(fundIntent);
                                }
                            } else {
                                dismissProgressDialog();
                                DialogUtils.showToast(V3ReportQueryActivity.this, response.getMessage()); //查询出错
                            }
                        } else if (selectedType == 3) {
                            FundFlowResponse response = QueryResponseParser.parseFundFlow(payload);
                            if (response.getCode() == 0) {
                                dismissProgressDialog();
                                tradeCache.setFundsFlowData(response);
                                if (tradeCache.getFundsFlowData().getRecords().size() == 0) { // 无数据
                                    DialogUtils.showToast(V3ReportQueryActivity.this, getResources().getString(TradeStringIds.v3_order_no_data)); //无数据
                                } else {
                                    // Unlike the other three branches, this Intent carries no
                                    // "index" extra.
                                    Intent tradeIntent = new Intent(V3ReportQueryActivity.this, V3ReportFundsFlowQueryListActivity.class);
                                    tradeIntent.putExtra("starttime", startTimeText.getText().toString());
                                    tradeIntent.putExtra("stoptime", stopTimeText.getText().toString());
                                    tradeIntent.putExtra("startdate", startDate);
                                    tradeIntent.putExtra("stopdate", stopDate);
                                    startActivity(tradeIntent);
                                }
                            } else {
                                dismissProgressDialog();
                                DialogUtils.showToast(V3ReportQueryActivity.this, response.getMessage()); //查询出错
                            }
                        }
                    } catch (Exception e) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        DialogUtils.showToastResId(V3ReportQueryActivity.this, TradeStringIds.v3_order_no_data); // 查询出错
                    }
                } else {
                    dismissProgressDialog();
                    showNetworkBusy();
                }
                break;
            // Unknown tokens are ignored and leave any progress dialog open.
            default:
                break;
        }

    }

    /**
     * 弹出日期选择dialog，供用户选择起始或终止日期
     */
    public void showDatePicker(TextView child) {
        // Uses the start or stop calendar by view id; a view with any other id opens on
        // baseCalendar.
        Calendar calendar = baseCalendar;
        int id = child.getId();
        if (id == IdRes.start_time_text) {
            calendar = startCalendar;
        } else if (id == IdRes.stop_time_text) {
            calendar = stopCalendar;
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The listener gets the tapped TextView, so the chosen date can be tied to that field.
        DatePickerDialog.OnDateSetListener dateListener = new ReportDateSetListener(
                this, child);
        DatePickerDialog dpDialog = new DatePickerDialog(this, dateListener,
                year, month, day);
        // The title is the end-date string only when the stop field was tapped; every other view
        // gets the start-date title.
        dpDialog.setTitle(getResources().getString(calendar == stopCalendar ? TradeStringIds.v3_enddate : TradeStringIds.v3_startdate)); //设置日期

        dpDialog.show();
    }

    void showPopupWindow(Button btn, String[] data) {
        View view = LayoutInflater.from(this).inflate(LayoutIds.v3_select_popupwindow, null);

        ListView listView = (ListView) view.findViewById(IdRes.listview);
        // Reuses the single adapter, replacing its values with the current options each time.
        reportAdapter.setValues(data);
        listView.setAdapter(reportAdapter);

        // The item listener receives the same array, so a tapped position maps onto these values.
        AdapterView.OnItemClickListener listener = new ReportTypeItemClickListener(this, data);
        listView.setOnItemClickListener(listener);

        // A new window is built only when none exists or the old one is hidden, so a popup already
        // showing is reused. Sizing is the button's width and three button heights.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(view, btn.getWidth(), btn.getHeight() * 3);
        }
        int[] location = new int[2];
        btn.getLocationOnScreen(location);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // A background drawable, even an empty one, is commonly required for outside touches and
        // Back to dismiss a focusable PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Screen coordinates of the button's top-left, shifted down by its height, place the popup
        // directly beneath the button.
        popupWindow.showAtLocation(btn, Gravity.NO_GRAVITY, location[0], location[1] + btn.getHeight());
    }
}
