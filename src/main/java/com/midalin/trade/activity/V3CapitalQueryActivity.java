/*
 * Lets the user pick a start and stop date and asks the money server for the transfer records in
 * that range. Both dates start at the cached current date. Tapping a date text opens a
 * DatePickerDialog through showDatePicker, and requestCapitalList sends the request with id 0.
 * onResponse parses the reply and, on a zero result code, opens V3CapitalQueryListActivity, which
 * takes its data from CacheManager rather than from the Intent. All clicks go to a
 * CapitalQueryClickListener built with this activity.
 */
package com.midalin.trade.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.TransferRecordsResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.DialogUtils;

import java.util.Calendar;

/**
 * 出入金查询界面
 *
 */
public class V3CapitalQueryActivity extends BaseActivity implements ResponseListener {
    private Button backButton, confirmButton;
    TextView startTimeText, stopTimeText;
    /**
     * Both calendars come from getInstance and are later given the default date by initCalendars;
     * set(year, month, date) leaves the hour, minute and second from creation time in place, so
     * the millis carry that time of day.
     */
    Calendar startCalendar = Calendar.getInstance(), stopCalendar = Calendar.getInstance();
    private RequestSender requestHelper;
    /**
     * Read once at construction; showDatePicker falls back to it when the clicked view is neither
     * date text.
     */
    Calendar defaultCalendar = CacheManager.getInstance().getCurrentDate();// 默认日期
    /**
     * Epoch milliseconds as decimal strings, filled by initCalendars and sent as they stand by
     * requestCapitalList.
     */
    String startTimeMillis = "", stopTimeMillis = "";
    View.OnClickListener clickListener = new CapitalQueryClickListener(this);// 出入金记录点击监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_captial_query);
        // 注册广播
        registerActionReceiver("v3_finish");

        // initCalendars must run before initViews, which formats both calendars into the date
        // texts; in the reverse order the texts would show the device date instead of the cached
        // one.
        initCalendars();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // 取消注册的广播
        unregisterActionReceiver();
        super.onDestroy();
    }

    /**
     * 初始化请求对象及起止日期
     */
    private void initCalendars() {
        //申请http
        requestHelper = new RequestSender(this);

        startCalendar.set(defaultCalendar.get(Calendar.YEAR),
                defaultCalendar.get(Calendar.MONTH), defaultCalendar.get(Calendar.DATE));
        stopCalendar.set(defaultCalendar.get(Calendar.YEAR), defaultCalendar.get(Calendar.MONTH), defaultCalendar
                .get(Calendar.DATE));
        startTimeMillis = String.valueOf(startCalendar.getTimeInMillis());
        stopTimeMillis = String.valueOf(stopCalendar.getTimeInMillis());
    }

    /**
     * 初始化相关参数获取控件对象,设置监听
     */
    private void initViews() {
        startTimeText = (TextView) findViewById(IdRes.start_time_text);
        startTimeText.setOnClickListener(clickListener);
        // Calendar.MONTH counts from 0, hence the +1: a March date gives 2 and is passed as 3.
        startTimeText.setText((startCalendar.get(Calendar.YEAR)) + "/"
                + CommonUtils.formatMonthDay((startCalendar.get(Calendar.MONTH) + 1), startCalendar.get(Calendar.DATE)));
        stopTimeText = (TextView) findViewById(IdRes.stop_time_text);
        stopTimeText.setOnClickListener(clickListener);
        stopTimeText.setText((stopCalendar.get(Calendar.YEAR)) + "/" + CommonUtils.formatMonthDay((stopCalendar.get(Calendar.MONTH) + 1), stopCalendar.get(Calendar.DATE)));

        backButton = (Button) findViewById(IdRes.back_btn);
        backButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(IdRes.confirm_btn);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * 调用HTTP接口获取出入金列表
     */
    final void requestCapitalList() {
        // The last two arguments are the string "1" and the string "32767", the value of
        // Short.MAX_VALUE.
        byte[] message = MoneyRequestBuilder.buildTransferRecordsRequest(startTimeMillis, stopTimeMillis, "1",
                Integer.toString(Short.MAX_VALUE));
        // Id 0 routes the reply to case 0 of onResponse.
        requestHelper.send(message, AppConfig.moneyServer, 0);
    }

    /**
     * 设置要弹出的日期选择框 <br/>
     * 根据要修改起始日期还是结束日期更改默认日期 <br/>
     */
    public void showDatePicker(TextView dateTextView) {
        Calendar calendar = defaultCalendar;
        if (dateTextView.getId() == IdRes.start_time_text) {
            calendar = startCalendar;
        } else if (dateTextView.getId() == IdRes.stop_time_text) {
            calendar = stopCalendar;
        }
        int year = calendar.get(Calendar.YEAR);
        // Kept 0-based, as DatePickerDialog also expects months counted from 0.
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DATE);
        DatePickerDialog dateDlg = new DatePickerDialog(this, new QueryDateSetListener(
                this, dateTextView), year, monthOfYear, dayOfMonth);
        // The fallback default calendar is titled as a start date, since only stopCalendar gets
        // the other title.
        dateDlg.setTitle(calendar == stopCalendar ? "结束时间" : "开始时间");
        dateDlg.show();
    }

    // HTTP通讯结果返回
    @Override
    public void onResponse(boolean isSuccess, byte[] response, int id) {
        switch (id) {
            // 获取出入金列表
            case 0:
                if (isSuccess) {
                    try {
                        // A parse failure or a reply of another type throws into the catch below,
                        // which shows the system-busy message.
                        TransferRecordsResponse capitalInfo = (TransferRecordsResponse) MoneyResponseParser.parseTransferRecords(response);
                        long resultCode = capitalInfo.getCode();
                        if (resultCode == 0) {
                            // No extras are passed; the list screen reads the records from
                            // CacheManager.
                            startActivity(new Intent(this, V3CapitalQueryListActivity.class));
                        } else {
                            DialogUtils.showToast(this, resultCode + "\n" + capitalInfo.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSystemBusy();
                    }
                } else {
                    showNetworkBusy();
                }
                break;

            default:
                break;
        }
    }
}
