/*
 * Collects a new fund password and its confirmation and sends them to the money server. The
 * separate click listener calls requestInit, which sends the request as action 0. A reply with
 * code 0 toasts its message, opens V3MoneyMangerActivity and closes this screen. A non-zero code
 * toasts the code and message, a parse exception shows the system-busy notice, and a missing reply
 * shows the network-busy notice.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midalin.core.model.http.TransferResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * 资金密码初始化Activity
 * 
 */
public class V3CapitalPasswordInitActivity extends BaseActivity implements ResponseListener {

	// 新密码输入框
	EditText newPasswordEdit;
	// 确认密码输入框
	EditText confirmPasswordEdit;
	// 返回键
	private Button backButton;
	// 确定键
	private Button confirmButton;

	private RequestSender requestSender;

	View.OnClickListener clickListener = new CapitalPasswordInitClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_init_pwd);
		initRequestSender();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/** 请求监听 */
	private void initRequestSender() {
		registerActionReceiver("v3_finish");
		requestSender = new RequestSender(this);
	}

	private void initViews() {
		// 返回键
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		// 确定键
		confirmButton = (Button) findViewById(IdRes.confirm_btn);
		confirmButton.setOnClickListener(clickListener);
		// 新密码输入框
		newPasswordEdit = (EditText) findViewById(IdRes.new_pwd_edit);
		// 确认密码输入框
		confirmPasswordEdit = (EditText) findViewById(IdRes.confirm_pwd_edit);
	}

	void requestInit(String newPwd, String confirmPwd) {

		// Both values go into the request exactly as given. This method itself does not compare
		// them.
		requestSender.send(MoneyRequestBuilder.buildModifyPasswordRequest(
				newPwd, confirmPwd), AppConfig.moneyServer, 0);
	}

	/**
	 * 响应回调.
	 */
	@Override
	public void onResponse(boolean error, byte[] data, int action) {
		switch (action) {
			case 0:
				if (error) {
					try {
						new String(data, "UTF-8");
						// The reply is parsed with the transfer-result parser and read as a
						// TransferResponse.
						TransferResponse response = (TransferResponse) MoneyResponseParser
								.parseTransferResult(data);
						if (response.getCode() == 0L) {
							DialogUtils.showToast(this, response.getMessage());
							Intent intent = new Intent(V3CapitalPasswordInitActivity.this,
									V3MoneyMangerActivity.class);
							startActivity(intent);
							// Finishing means Back from the money manager screen does not return
							// to this form.
							this.finish();
						} else {
							DialogUtils
									.showToast(
											this,
											response.getCode()
													+ "\n"
													+ response.getMessage());
						}

					} catch (Exception e) {
						e.printStackTrace();
						showSystemBusy();
					}
				} else {
					showNetworkBusy();
				}
				// requestInit shows no progress dialog, and none is dismissed here either.
				break;
		}
	}
}
