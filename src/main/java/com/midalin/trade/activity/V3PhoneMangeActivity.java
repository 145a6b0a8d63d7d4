/*
 * Shows and changes the phone number bound to the account through four requests on one
 * RequestSender: 4 queries the binding, 1 asks for an SMS code, 2 binds and 3 unbinds. onCreate
 * sends the query before setting the layout, and the views are looked up only when its reply
 * arrives, so no click can send the other requests before then. bindingState, set from the
 * replies, picks between the bind flow (1) and the unbind flow (2). A successful SMS request
 * starts a 60-second countdown on the get-code button, posted through that button once a second.
 */
package com.midalin.trade.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.PhoneBindingInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.ColorResources;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

public class V3PhoneMangeActivity extends BaseActivity implements
		ResponseListener {
	protected static final CacheManager cache = CacheManager
			.getInstance();
	PhoneBindingInfo phoneInfo;
	RequestSender requestHelper;
	/**
	 * 1 means the bind flow and 2 the unbind flow; it starts at 1 and only replies 2, 3 and 4
	 * change it.
	 */
	int bindingState = 1;

	/**
	 * 解除绑定文本
	 */
	TextView unbindingPhoneText;
	/**
	 * 绑定文本
	 */
	TextView bindingPhoneText;
	/**
	 * 绑定值文本
	 */
	TextView bindingValueText;
	/**
	 * 手机号码编辑框
	 */
	EditText phoneEdit;
	/**
	 * 验证码编辑框
	 */
	EditText authCodeEdit;
	/**
	 * 验证码获取按钮
	 */
	Button getCodeButton;
	/**
	 * 确认按钮（提交）
	 */
	private Button confirmButton;
	/**
	 * 返回按钮
	 */
	private Button backButton;
	/**
	 * 倒计时
	 */
	int countdownSeconds = 100;
	/**
	 * 计数状态
	 */
	boolean counting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		requestBindingInfo();
		setContentView(LayoutIds.v3_phone_mange);
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initData() {
		registerActionReceiver("v3_finish");
		requestHelper = new RequestSender(this);
	}

	private void requestBindingInfo() {
		showProgressDialog();
		requestHelper.send(OrderProtocol.buildPhoneBindingQueryRequest(), AppConfig.tradeUrl, 4);
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(IdRes.phone_edit);
		authCodeEdit = (EditText) findViewById(IdRes.authcode_edit);
		getCodeButton = (Button) findViewById(IdRes.getcode_btn);
		getCodeButton.setOnClickListener(clickListener);
		confirmButton = (Button) findViewById(IdRes.confrim);
		confirmButton.setOnClickListener(clickListener);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		bindingPhoneText = (TextView) findViewById(IdRes.binding_phone_text);
		bindingPhoneText.setOnClickListener(clickListener);
		unbindingPhoneText = (TextView) findViewById(IdRes.unbinding_phone_text);
		unbindingPhoneText.setOnClickListener(clickListener);
		bindingValueText = (TextView) findViewById(IdRes.bindingtextvalue);
	}

	@Override
	public void onResponse(boolean success, byte[] data,
			int requestCode) {
		switch (requestCode) {
		case 1:
			if (success) {
				try {
					BaseResponse response = ResponseParser3
							.parseBaseResponse(data);
					if (response.getCode() == 0) {
						dismissProgressDialog();
						DialogUtils.showToast(this,
								getResources().getString(
										TradeStringIds.v3_send_verifycode_alert));
						// The countdown starts only after the server accepts the SMS request.
						startCountdown();
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					// Exceptions in each reply case show a case-specific error toast instead of
					// showSystemBusy.
					DialogUtils.showToastResId(this,
							TradeStringIds.v3_phonecode_error);
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		case 2:
			if (success) {
				try {
					BaseResponse response = ResponseParser3
							.parseBaseResponse(data);
					if (response.getCode() == 0) {
						dismissProgressDialog();
						DialogUtils.showToast(this,
								getResources().getString(
										TradeStringIds.v3_bindingphone_success));
						// finish() only schedules the close, so the view updates after it still
						// run on this screen before it goes away.
						finish();
						unbindingPhoneText.setEnabled(true);
						bindingState = 2;
						phoneEdit.setEnabled(false);
						bindingValueText.setText("已绑定");
						bindingPhoneText.setBackgroundDrawable(getResources()
								.getDrawable(
										DrawableResources.v3_title_unchoiced_blue_left));
						unbindingPhoneText
								.setBackgroundDrawable(getResources()
										.getDrawable(
												DrawableResources.v3_title_choiced_blue_right_press));
						unbindingPhoneText.setTextColor(Color.WHITE);
						stopCountdown();
						authCodeEdit.setText("");
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this,
							TradeStringIds.v3_bindingphone_fail);
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		// The unbind reply mirrors the bind reply. On success it toasts, finishes, clears the
		// number, returns to the bind look and sets bindingState to 1.
		case 3:
			if (success) {
				try {
					BaseResponse response = ResponseParser3
							.parseBaseResponse(data);
					if (response.getCode() == 0) {
						dismissProgressDialog();
						DialogUtils
								.showToast(
										this,
										getResources()
												.getString(
														TradeStringIds.v3_unbindingphone_success));
						finish();
						bindingPhoneText.setEnabled(true);
						bindingState = 1;
						phoneEdit.setText("");
						phoneEdit.setEnabled(true);
						bindingValueText.setText("未绑定");
						bindingPhoneText.setBackgroundColor(Color.GRAY);
						unbindingPhoneText.setBackgroundColor(Color.BLACK);
						bindingPhoneText
								.setBackgroundDrawable(getResources()
										.getDrawable(
												DrawableResources.v3_title_choiced_blue_left_press));
						unbindingPhoneText
								.setBackgroundDrawable(getResources()
										.getDrawable(
												DrawableResources.v3_title_unchoiced_blue_right));
						bindingPhoneText.setTextColor(Color.WHITE);
						stopCountdown();
						authCodeEdit.setText("");
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this,
							TradeStringIds.v3_unbindingphone_fail);
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		case 4:
			// Views are looked up first so that every branch below, including the failure ones,
			// can use them.
			initViews();
			if (success) {
				try {
					phoneInfo = ResponseParser3
							.parsePhoneBindingInfo(data);
					if (phoneInfo.getCode() == 0) {
						// State "1" shows the stored number read-only, labels it "已绑定" and sets
						// bindingState to 2. Any other value opens the bind flow with an empty,
						// editable number.
						if (phoneInfo.getBindingState().equals("1")) {
							unbindingPhoneText.setEnabled(true);
							bindingState = 2;
							phoneEdit.setText(phoneInfo.getPhone());
							phoneEdit.setEnabled(false);
							bindingValueText.setText("已绑定");
							unbindingPhoneText.setBackgroundDrawable(getResources().getDrawable(DrawableResources.v3_title_choiced_blue_right_press));
							unbindingPhoneText.setTextColor(Color.WHITE);
							stopCountdown();
							authCodeEdit.setText("");
							bindingPhoneText.setEnabled(false);
						} else {
							unbindingPhoneText.setEnabled(false);
							bindingState = 1;
							phoneEdit.setText("");
							phoneEdit.setEnabled(true);
							bindingValueText.setText("未绑定");
							bindingPhoneText.setBackgroundColor(Color.GRAY);
							bindingPhoneText
									.setBackgroundDrawable(getResources()
											.getDrawable(
													DrawableResources.v3_title_choiced_blue_left_press));
							bindingPhoneText.setTextColor(Color.WHITE);
							stopCountdown();
							authCodeEdit.setText("");
						}
						dismissProgressDialog();
					} else {
						// On an error code, an exception or a network failure the screen falls
						// back to the bind look and "未绑定", while bindingState keeps its value.
						bindingPhoneText
								.setBackgroundDrawable(getResources()
										.getDrawable(
												DrawableResources.v3_title_choiced_blue_left_press));
						bindingValueText.setText("未绑定");
						dismissProgressDialog();
						DialogUtils.showToast(this, phoneInfo.getMessage());
					}
				} catch (Exception e) {
					bindingPhoneText
							.setBackgroundDrawable(getResources()
									.getDrawable(
											DrawableResources.v3_title_choiced_blue_left_press));
					bindingValueText.setText("未绑定");
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this,
							TradeStringIds.v3_get_bindinginfo_error);
				}
			} else {
				bindingPhoneText.setBackgroundDrawable(getResources()
						.getDrawable(
								DrawableResources.v3_title_choiced_blue_left_press));
				bindingValueText.setText("未绑定");
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		}
	}

	/**
	 * 倒计时任务
	 */
	private Runnable countdownRunnable = new Runnable() {

		@Override
		public void run() {
			// Each run lowers the count by one, shows it and posts itself again in 1000 ms.
			// Starting at 60, the button reads 59 right away and 0 about 59 seconds later, and the
			// run after that calls stopCountdown.
			if (countdownSeconds > 0) {
				countdownSeconds--;
				getCodeButton.setClickable(false);
				getCodeButton.setText(Integer.toString(countdownSeconds)
						+ getResources().getString(
								TradeStringIds.v3_regain_after_seconds));
				getCodeButton.postDelayed(this, 1000);
			} else {
				stopCountdown();
			}
		}
	};

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		if (handler != null) {
			// Each start resets the count to 60, replacing the field's initial value.
			countdownSeconds = 60;
			counting = true;
			getCodeButton.setClickable(false);
			getCodeButton.setEnabled(false);
			getCodeButton.setTextColor(getResources().getColor(
					ColorResources.v3_white));
			getCodeButton.setFocusable(false);
			getCodeButton.setText(Integer.toString(countdownSeconds)
					+ getResources().getString(
							TradeStringIds.v3_regain_after_seconds));
			// The first tick runs on the next pass of the button's message queue, not after a
			// delay.
			getCodeButton.post(countdownRunnable);
		}
	}

	/**
	 * 停止倒计时
	 */
	public void stopCountdown() {
		// Does nothing unless a countdown is running, so the reply and click handlers can call it
		// in any state.
		if (counting) {
			counting = false;
			handler.removeCallbacks(countdownRunnable);
			getCodeButton.setClickable(true);
			getCodeButton.setEnabled(true);
			getCodeButton.setTextColor(getResources().getColor(
					ColorResources.v3_blue2));
			getCodeButton
					.setText(TradeStringIds.v3_verify_code_get);
			getCodeButton.setFocusable(true);
			// With the count at 0, a tick that still runs after this takes the else branch and
			// calls stopCountdown, which returns at once because counting is false.
			countdownSeconds = 0;
		}
	}

	/**
	 * Created when the activity object is constructed, so it is already set when startCountdown
	 * checks it.
	 */
	Handler handler = new Handler();

	/**
	 * 点击事件处理
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case IdRes.back_btn:
				finish();
				break;
			// Sends the trimmed phone text with "" and "2" in the bind flow or "1" in the unbind
			// flow, always under request code 1.
			case IdRes.getcode_btn:
				if (bindingState == 1) {
					showProgressDialog();
					requestHelper.send(OrderProtocol.buildSmsCodeRequest(phoneEdit.getText().toString()
							.trim(), "", "2"), AppConfig.tradeUrl, 1);
				} else if (bindingState == 2) {
					showProgressDialog();
					requestHelper.send(OrderProtocol.buildSmsCodeRequest(phoneEdit.getText().toString()
							.trim(), "", "1"), AppConfig.tradeUrl, 1);
				}
				break;
			// Sends the trimmed phone and code with "2" and request code 2 in the bind flow, or
			// with "1" and request code 3 in the unbind flow, so the reply lands in the matching
			// case.
			case IdRes.confrim:
				if (bindingState == 1) {
					showProgressDialog();
					requestHelper.send(OrderProtocol.buildPhoneBindingRequest(phoneEdit.getText().toString()
									.trim(), "2", authCodeEdit.getText().toString().trim()), AppConfig.tradeUrl,
							2);
				} else if (bindingState == 2) {
					showProgressDialog();
					requestHelper.send(OrderProtocol.buildPhoneBindingRequest(phoneEdit.getText().toString()
									.trim(), "1", authCodeEdit.getText().toString().trim()), AppConfig.tradeUrl,
							3);
				}
				break;
			// Switching to the bind tab changes only the look and the inputs. bindingState is not
			// touched, so get-code and confirm still follow the state set by the last reply.
			case IdRes.binding_phone_text:
				bindingPhoneText.setBackgroundDrawable(getResources()
						.getDrawable(
								DrawableResources.v3_title_choiced_blue_left_press));
				unbindingPhoneText.setBackgroundDrawable(getResources()
						.getDrawable(
								DrawableResources.v3_title_unchoiced_blue_right));
				bindingPhoneText.setTextColor(Color.WHITE);
				phoneEdit.setText("");
				phoneEdit.setEnabled(true);
				bindingValueText.setText("未绑定");
				stopCountdown();
				authCodeEdit.setText("");
				break;
			case IdRes.unbinding_phone_text:
				unbindingPhoneText.setBackgroundDrawable(getResources()
						.getDrawable(
								DrawableResources.v3_title_choiced_blue_right_press));
				bindingPhoneText.setBackgroundDrawable(getResources()
						.getDrawable(
								DrawableResources.v3_title_unchoiced_blue_left));
				unbindingPhoneText.setTextColor(Color.WHITE);
				// phoneInfo stays null until reply 4 is parsed, so the field then falls back to an
				// empty number.
				phoneEdit.setText(phoneInfo != null ? phoneInfo.getPhone() : "");
				phoneEdit.setEnabled(false);
				bindingValueText.setText("已绑定");
				stopCountdown();
				authCodeEdit.setText("");
				break;
			}
		}
	};
}
