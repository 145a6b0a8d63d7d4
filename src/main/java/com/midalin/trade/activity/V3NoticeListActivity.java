/*
 * Lists cached notices and opens the one the user taps. The list comes from the cached notice list
 * result. A tap sends a notice content request with request code 0. onResponse parses the reply
 * and starts the new or the old detail screen, and that screen reads the detail from the cache.
 * The "index" extra from the starting Intent is sent with every request.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.NoticeDetail;
import com.midalin.core.model.http.NoticeItem;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.NoticeRequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.NoticeAdapter;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;

public class V3NoticeListActivity extends BaseActivity implements
		ResponseListener {
	private Button backButton;
	private ListView listView;

	private List<NoticeItem> notices;
	private RequestSender requestHelper;
	private NoticeAdapter adapter;
	/**
	 * Defaults to 1 but is replaced in initData by the launching Intent's "index" extra;
	 * Bundle.getInt gives 0 when that key is absent.
	 */
	int index = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_notice_list);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		registerActionReceiver("v3_finish");
		index = getIntent().getExtras().getInt("index");
		requestHelper = new RequestSender(this);
		// The adapter and the click handler share this list, so a row position indexes the same
		// notice in both.
		notices = CacheManager.getInstance().getNoticeListResult().getItems();
		adapter = new NoticeAdapter(this, notices);
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(backClickListener);
		listView = (ListView) findViewById(IdRes.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			// The position parameter is named index and hides the field, so the field is reached
			// as V3NoticeListActivity.this.index.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				// 请求所点公告的内容: 公告 ID、类型及列表的有效/过期标志
				requestNotices(notices.get(index).getId(), notices.get(index).getType(), V3NoticeListActivity.this.index + "");
			}
		});
	}

	/**
	 * Callers pass the notice ID, the notice type and the index text as age, count and lastID, in
	 * that order.
	 */
	void requestNotices(String age, String count, String lastID) {
		byte[] request = NoticeRequestBuilder.buildNoticeContentRequest(age,
				count, lastID);
		// Request code 0 is the only code onResponse handles.
		requestHelper.send(request, AppConfig.reportServer, 0);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 0:
			if (success) {
				try {
					NoticeDetail notice = (NoticeDetail) ResponseParser
							.parseNoticeDetail(data);
					if (notice.getCode() == 0) {
						// The parser caches the detail (CacheManager.getNoticeDetail) before either
						// screen starts; the detail screens read it there in onCreate.
						// Type "1" opens the new detail screen and "0" the old one. Any other type
						// is cached but opens nothing.
						if (notice.getIsNewNotice().equals("1")) {
							startActivity(new Intent(this,
									V3NoticeDetailNewActivity.class));
						} else if (notice.getIsNewNotice().equals("0")) {
							startActivity(new Intent(this,
									V3NoticeDetailOldActivity.class));
						}
					} else {
						// A non-zero code shows the code and the message on two lines in a toast.
						DialogUtils.showToast(this, notice.getCode() + "\n"
								+ notice.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception while parsing or starting a screen ends here and shows the
					// system-busy notice.
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;
		}
	}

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
