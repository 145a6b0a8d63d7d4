/*
 * Notice detail screen: it reads the NoticeDetail cached in CacheManager and fills the publish,
 * send-time, expiry and title labels, plus a WebView with the HTML content. loadNotice must run
 * before initViews, which reads noticeDetail. The back button is handled by
 * V3NoticeDetailNewActivityClickListener, and the "v3_finish" receiver is removed in onDestroy.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.NoticeDetail;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

/**
 * 公告详情页
 */
public class V3NoticeDetailNewActivity extends BaseActivity {

	private Button backButton;
	private TextView publishText;
	private TextView publishTimeText;
	private TextView publishDueTimeText;
	private TextView publishTitleText;
	private WebView contentWebView;

	private NoticeDetail noticeDetail;

	View.OnClickListener clickListener = new V3NoticeDetailNewActivityClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_notice_detail_new);
		registerActionReceiver("v3_finish");
		loadNotice();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void loadNotice() {
		noticeDetail = CacheManager.getInstance().getNoticeDetail();
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		publishText = (TextView) findViewById(IdRes.publish_text);
		publishText.setText(noticeDetail.getPublish());
		publishTimeText = (TextView) findViewById(IdRes.publish_time_text);
		// The send and expiry times are strings parsed with Long.valueOf, which throws
		// NumberFormatException on non-numeric text. The send time is shown with date and time,
		// the expiry with the date only.
		publishTimeText.setText(CommonUtils.formatDateTime(Long.valueOf(noticeDetail.getSendTime()).longValue()));
		publishDueTimeText = (TextView) findViewById(IdRes.publish_due_time_text);
		publishDueTimeText.setText(CommonUtils.formatDate(Long.valueOf(noticeDetail.getExpiryTime()).longValue()));
		publishTitleText = (TextView) findViewById(IdRes.publish_title_text);
		publishTitleText.setText(noticeDetail.getTitle());
		contentWebView = (WebView) findViewById(IdRes.webview);
		contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		// With a null base URL, the content is loaded as UTF-8 HTML, and the default encoding set
		// above matches it.
		contentWebView.loadDataWithBaseURL(null, noticeDetail.getContent(), "text/html", "UTF-8", null);
	}
}
