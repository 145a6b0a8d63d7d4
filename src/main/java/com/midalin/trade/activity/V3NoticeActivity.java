/*
 * Notice search form: a title field, two buttons, four date labels and a query button, all wired
 * to one V3NoticeActivityClickListener. Each date label starts at the cached current date and has
 * its own Calendar. showDatePicker opens a DatePickerDialog seeded from the calendar of the tapped
 * label, and NoticeDateSetListener receives the chosen date. Replies with request code 0 are
 * parsed as a notice list and stored in CacheManager; on success they open V3NoticeListActivity
 * with listIndex. On startup the current user's key is removed from a stored preference set.
 */
package com.midalin.trade.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.NoticeListResult;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 公告查询页
 */
public class V3NoticeActivity extends BaseActivity implements ResponseListener {

	EditText noticeTitleEdit;
	Button validNoticeButton;
	Button dueNoticeButton;
	TextView publishStartTimeText;
	TextView publishStopTimeText;
	TextView dueStartTimeText;
	TextView dueStopTimeText;

	private Button inquireButton;
	private Button backButton;
	LinearLayout lostLayout;

	RequestSender requester;
	/**
	 * Sent to the list screen as the "index" extra; starts at 1.
	 */
	int listIndex = 1;

	/**
	 * Shared current date from CacheManager; the four date strings below and the initial label
	 * texts are all seeded from it.
	 */
	Calendar today = CacheManager.getInstance().getCurrentDate();
	/**
	 * Each Calendar backs one date label and seeds its picker. initData copies today's year, month
	 * and day into each one.
	 */
	Calendar publishStartCalendar = Calendar.getInstance();
	Calendar publishStopCalendar = Calendar.getInstance();
	Calendar dueStartCalendar = Calendar.getInstance();
	Calendar dueStopCalendar = Calendar.getInstance();

	/**
	 * Timestamps in milliseconds, stored as strings and all equal to today when the object is
	 * constructed.
	 */
	String publishStartDate = String.valueOf(today.getTimeInMillis());
	String publishStopDate = String.valueOf(today.getTimeInMillis());
	String dueStartDate = String.valueOf(today.getTimeInMillis());
	String dueStopDate = String.valueOf(today.getTimeInMillis());

	View.OnClickListener clickListener = new V3NoticeActivityClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_notice);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		noticeTitleEdit = (EditText) findViewById(IdRes.notice_title_edit);
		validNoticeButton = (Button) findViewById(IdRes.vaild_notice_button);
		validNoticeButton.setOnClickListener(clickListener);
		dueNoticeButton = (Button) findViewById(IdRes.due_notice_button);
		dueNoticeButton.setOnClickListener(clickListener);
		publishStartTimeText = (TextView) findViewById(IdRes.publish_start_time_text);
		// Calendar.MONTH is zero-based, which is why 1 is added before formatting: a month value
		// of 2 is passed as 3. The label shows the year, a slash, and then formatMonthDay's
		// output.
		publishStartTimeText.setText(today.get(Calendar.YEAR) + "/"
				+ CommonUtils.formatMonthDay(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
		publishStartTimeText.setOnClickListener(clickListener);
		publishStopTimeText = (TextView) findViewById(IdRes.publish_stop_time_text);
		publishStopTimeText.setText(today.get(Calendar.YEAR) + "/"
				+ CommonUtils.formatMonthDay(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
		publishStopTimeText.setOnClickListener(clickListener);
		dueStartTimeText = (TextView) findViewById(IdRes.due_start_time_text);
		dueStartTimeText.setText(today.get(Calendar.YEAR) + "/"
				+ CommonUtils.formatMonthDay(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
		dueStartTimeText.setOnClickListener(clickListener);
		dueStopTimeText = (TextView) findViewById(IdRes.due_stop_time_text);
		dueStopTimeText.setText(today.get(Calendar.YEAR) + "/"
				+ CommonUtils.formatMonthDay(today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
		dueStopTimeText.setOnClickListener(clickListener);
		inquireButton = (Button) findViewById(IdRes.inquire_button);
		inquireButton.setOnClickListener(clickListener);
		lostLayout = (LinearLayout) findViewById(IdRes.lost_layout);
	}

	private void initData() {
		registerActionReceiver("v3_finish");
		requester = new RequestSender(this);

		UserInfo cu = CacheManager.getInstance().getUserInfo();
		// The key is the environment id and the user id joined by a semicolon. Every stored entry
		// except that key is copied into a new set, which replaces the old one, so opening this
		// screen removes the current user from the set.
		String userKey = cu.getEnvironmentId() + ";" + cu.getUserId();
		Set<String> userSet = PreferenceUtils.getStringSet(this, "spkey_notice_have_broad", new HashSet<String>());
		Set<String> tempSet = new HashSet<String>();
		for (String user : userSet) {
			if (!userKey.equals(user))
				tempSet.add(user);
		}
		PreferenceUtils.putStringSet(this, "spkey_notice_have_broad", tempSet);

		// set(year, month, day) leaves the time-of-day fields as getInstance produced them, so
		// only the date is copied from today.
		publishStartCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		publishStopCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		dueStartCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		dueStopCalendar.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}

	public void showDatePicker(TextView textView) {
		// A view that is none of the four labels falls back to the shared today calendar.
		Calendar calendar = today;
		int id = textView.getId();
		if (id == IdRes.publish_start_time_text) {
			calendar = publishStartCalendar;
		} else if (id == IdRes.publish_stop_time_text) {
			calendar = publishStopCalendar;
		} else if (id == IdRes.due_start_time_text) {
			calendar = dueStartCalendar;
		} else if (id == IdRes.due_stop_time_text) {
			calendar = dueStopCalendar;
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		NoticeDateSetListener listener = new NoticeDateSetListener(this, textView);
		DatePickerDialog dateDialog = new DatePickerDialog(this, listener, year, month, day);
		id = textView.getId();
		// Stop labels get the end-time title and start labels get the start-time title; any other
		// view keeps the dialog's default title.
		if (id == IdRes.publish_stop_time_text || id == IdRes.due_stop_time_text) {
			dateDialog.setTitle("截止时间");
		} else if (id == IdRes.publish_start_time_text || id == IdRes.due_start_time_text) {
			dateDialog.setTitle("开始时间");
		}
		dateDialog.show();
	}

	@Override
	public void onResponse(boolean success, byte[] data, int reqCode) {
		switch (reqCode) {
		case 0:
			if (success) {
				try {
					NoticeListResult response = (NoticeListResult) ResponseParser.parseNoticeList(data);
					// The result is cached before its code is checked, so even a failed reply
					// replaces the previously cached list.
					CacheManager.getInstance().setNoticeListResult(response);
					if (response.getCode() == 0) {
						// Code 0 with an empty message opens the list screen, and code 0 with a
						// message shows that message instead. Any other code shows the code and
						// the message on two lines.
						if (response.getMessage().length() == 0) {
							Intent intent = new Intent(this, V3NoticeListActivity.class);
							Bundle b = new Bundle();
							b.putInt("index", listIndex);
							intent.putExtras(b);
							startActivity(intent);
						} else {
							DialogUtils.showToast(this, response.getMessage());
						}
					} else {
						DialogUtils.showToast(this, response.getCode() + "\n" + response.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		}
		// Dismissed after the switch, so every reply closes the dialog.
		dismissProgressDialog();
	}
}
