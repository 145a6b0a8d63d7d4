/*
 * Shows the signed-in user's ID and environment name from the cached UserInfo. Its status and time
 * texts stay empty until showStatus fills them. initData stores the screen in a static field, so
 * other code can reach it through getInstance and push a status.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.UserInfo;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

public class V3NowStatusActivity extends BaseActivity {
	/**
	 * Set in initData on every create, so it points at the most recently created screen.
	 */
	private static V3NowStatusActivity instance;
	private CacheManager cache = CacheManager.getInstance();
	private UserInfo userInfo;
	private Button backButton;
	private TextView userIdText;
	private TextView environmentText;
	private TextView statusText;
	private TextView timeText;

	public static V3NowStatusActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_now_status);
		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		instance = this;
		registerActionReceiver("v3_finish");
		userInfo = cache.getUserInfo();
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(backClickListener);
		userIdText = (TextView) findViewById(IdRes.user_id_text);
		userIdText.setText(userInfo.getUserId());
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(userInfo.getEnvironmentName());
		statusText = (TextView) findViewById(IdRes.status_text);
		timeText = (TextView) findViewById(IdRes.time_text);
	}

	/**
	 * Must run after onCreate, because both texts are looked up in initViews.
	 */
	public void showStatus(String status, String dueTime) {
		statusText.setText(status);
		timeText.setText(dueTime);
	}

	/**
	 * Only back_btn acts here; it closes the screen.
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
