/*
 * Shows one notice's detail read from the shared cache: onCreate loads the cached NoticeDetail,
 * then fills the publisher, send time, expiry date, title and content texts from it. The screen
 * registers for the "v3_finish" action on create and unregisters on destroy, and the back button
 * closes it.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.NoticeDetail;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

public class V3NoticeDetailOldActivity extends BaseActivity {
	private NoticeDetail notice;
	private Button backButton;
	private TextView publishText;
	private TextView publishTimeText;
	private TextView publishDueTimeText;
	private TextView publishTitleText;
	private TextView noticeContentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_notice_detail_old);
		registerActionReceiver("v3_finish");
		// loadNotice must run before initViews, because initViews reads every text from notice.
		loadNotice();
		initViews();
	}

	private void loadNotice() {
		notice = CacheManager.getInstance().getNoticeDetail();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(backClickListener);
		publishText = (TextView) findViewById(IdRes.publish_text);
		publishText.setText(notice.getPublish());
		publishTimeText = (TextView) findViewById(IdRes.publish_time_text);
		publishTimeText
				.setText(CommonUtils.formatDateTime(Long.valueOf(notice.getSendTime())));
		publishDueTimeText = (TextView) findViewById(IdRes.publish_due_time_text);
		publishDueTimeText.setText(CommonUtils.formatDate(Long
				.valueOf(notice.getExpiryTime())));
		publishTitleText = (TextView) findViewById(IdRes.publish_title_text);
		publishTitleText.setText(notice.getTitle());
		noticeContentText = (TextView) findViewById(IdRes.notice_content_text);
		noticeContentText.setText(notice.getContent());
	}

	/**
	 * Only the back button uses this listener; any other id falls through the switch.
	 */
	View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case IdRes.back_btn:
				finish();
				break;
			}
		}
	};
}
