/*
 * Resets the fund password using an SMS verification code. Action 1 fetches the phone binding
 * info, and if the state is "1" an SMS code request goes out as action 2. A successful action 2
 * reply starts a 60 second countdown that locks the get-code button. Action 3 carries the reset
 * result and closes the screen on success. The countdown runnable uses handler, countdownSeconds
 * and countingDown, and stopCountdown restores the button.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.PhoneBindingInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.ColorResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

/**
 * 重置资金密码
 * 
 */
public class V3CapitalPwdResetActivity extends BaseActivity implements ResponseListener {
	// 新密码
	EditText newPasswordEdit;
	// 重复输入确认密码
	EditText confirmPasswordEdit;
	// 输入验证码
	EditText verifyCodeEdit;
	// 获取验证码
	Button getCodeButton;
	// 确认键
	private Button confirmButton;
	// 返回键
	private Button backButton;
	// 请求发送
	RequestSender requestSender;
	protected static final CacheManager cache = CacheManager.getInstance();
	private PhoneBindingInfo bindingInfo;

	/**
	 * startCountdown overwrites this with 60 before any tick, so the initial 100 is never shown.
	 */
	int countdownSeconds = 100;
	/**
	 * Guards stopCountdown, so calling it again after a stop does nothing.
	 */
	boolean countingDown = false;
	View.OnClickListener clickListener = new CapitalPwdResetClickListener(this);
	Handler handler = new Handler();
	private Runnable countdownTask = new CapitalPwdResetCountdown(this);

	private V3TipsView tipsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_capital_pwd_reset);
		initRequestSender();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/*
	 * 提示框显示时，返回键先关闭提示框
	 */
	@Override
	public void onBackPressed() {
		// While the tips popup is open, Back only closes the popup and does not leave the screen.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}

	/** 请求监听 */
	private void initRequestSender() {
		registerActionReceiver("v3_finish");
		requestSender = new RequestSender(this);
	}

	private void initViews() {
		// 新密码
		newPasswordEdit = (EditText) findViewById(IdRes.new_pwd_edit);
		// 重复输入确认密码
		confirmPasswordEdit = (EditText) findViewById(IdRes.confirm_pwd_edit);
		// 输入验证码
		verifyCodeEdit = (EditText) findViewById(IdRes.phone_verify_code);
		// 获取验证码
		getCodeButton = (Button) findViewById(IdRes.get_phone_btn);
		getCodeButton.setOnClickListener(clickListener);
		// 确认键
		confirmButton = (Button) findViewById(IdRes.confirm);
		confirmButton.setOnClickListener(clickListener);
		// 返回键
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);

		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getResources().getString(
				TradeStringIds.v3_capitalpwdresetalert_alert));
	}

	@Override
	public void onResponse(boolean error, byte[] data, int action) {
		switch (action) {
			case 1:
				if (error) {
					try {
						// The progress dialog is dismissed in every branch of this case except the
						// bound-phone path, which keeps it up for the action 2 request.
						bindingInfo = ResponseParser3.parsePhoneBindingInfo(data);
						if (bindingInfo.getCode() == 0L) {
							// 是否绑定手机
							if (bindingInfo.getBindingState().equals("1")) {
								// 绑定了手机, 发送验证码
								requestSender.send(
										OrderProtocol.buildSmsCodeRequest(bindingInfo.getPhone(), "", "4"),
										AppConfig.tradeUrl, 2);
							} else {
								// 没有绑定手机
								dismissProgressDialog();
								DialogUtils.showToast(
										this, getResources().getString(
												TradeStringIds.v3_unbindphone_error));
							}
						} else {
							dismissProgressDialog();
							DialogUtils.showToast(
									this,
									bindingInfo.getMessage());
						}
					} catch (Exception e) {
						dismissProgressDialog();
						e.printStackTrace();
						DialogUtils.showToastResId(
								this, TradeStringIds.v3_get_bindinginfo_error);
					}
				} else {
					dismissProgressDialog();
					showNetworkBusy();
				}
				break;
			case 2:
				if (error) {
					try {
						BaseResponse res = ResponseParser3.parseBaseResponse(data);
						if (res.getCode() == 0L) {
							dismissProgressDialog();
							DialogUtils.showToast(this, getResources()
									.getString(TradeStringIds.v3_send_verifycode_alert));
							// 请求成功,开始倒计时
							startCountdown();
						} else {
							dismissProgressDialog();
							DialogUtils.showToast(
									this,
									res.getMessage());
						}
					} catch (Exception e) {
						dismissProgressDialog();
						e.printStackTrace();
						DialogUtils.showToastResId(
								this, TradeStringIds.v3_phonecode_error);
					}
				} else {
					dismissProgressDialog();
					showNetworkBusy();
				}
				break;
			case 3:
				if (error) {
					try {
						BaseResponse res = ResponseParser3.parseBaseResponse(data);
						if (res.getCode() == 0L) {
							dismissProgressDialog();
							DialogUtils.showToast(this, getResources()
									.getString(TradeStringIds.v3_reset_capital_pwd_success));
							// The reset succeeded, so the screen closes.
							finish();
						} else {
							dismissProgressDialog();
							DialogUtils.showToast(
									this,
									res.getMessage());
						}
					} catch (Exception e) {
						dismissProgressDialog();
						e.printStackTrace();
						DialogUtils.showToastResId(this, TradeStringIds.v3_reset_capital_pwd_error);
					}
				} else {
					dismissProgressDialog();
					showNetworkBusy();
				}
				break;
		}
	}

	public void startCountdown() {
		if (handler != null) {
			// Resets the counter to 60 on every start and marks the countdown as running, so
			// stopCountdown will act.
			countdownSeconds = 60;
			countingDown = true;
			getCodeButton.setClickable(false);
			getCodeButton.setEnabled(false);
			getCodeButton.setTextColor(getResources().getColor(
					ColorResources.v3_white));
			getCodeButton.setFocusable(false);
			// The label is the seconds count followed by the resource text, for example "60" plus
			// the regain-after suffix.
			getCodeButton.setText(Integer.toString(countdownSeconds)
					+ getResources().getString(TradeStringIds.v3_regain_after_seconds));
			// The first tick is posted through the button.
			getCodeButton.post(countdownTask);
		}
	}

	public void stopCountdown() {
		if (countingDown) {
			countingDown = false;
			// Removes pending ticks queued on handler, then re-enables the button and restores its
			// blue text and label.
			handler.removeCallbacks(countdownTask);
			getCodeButton.setClickable(true);
			getCodeButton.setEnabled(true);
			getCodeButton.setTextColor(getResources().getColor(ColorResources.v3_blue2));
			getCodeButton.setText(TradeStringIds.v3_verify_code_get);
			getCodeButton.setFocusable(true);
			// Zeroes the counter so no leftover count carries over to the next run.
			countdownSeconds = 0;
		}
	}
}
