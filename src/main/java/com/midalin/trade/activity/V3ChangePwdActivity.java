/*
 * Lets the user change a password. Three masked fields collect the old password, the new one and
 * the repeat, and the shared click listener drives requestChangePwd, with onResponse reporting the
 * server's answer. requestChangePwd opens the progress dialog and sends through RequestSender,
 * passing queryType as the request code so the reply reaches onResponse with that same number. A
 * zero result code shows a success toast and closes the screen. Any other code shows the code and
 * message, clears all three fields and hides the keyboard, and every reply ends by dismissing the
 * progress dialog.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.R;
import com.midalin.trade.utils.DialogUtils;

public class V3ChangePwdActivity extends BaseActivity implements ResponseListener {

	private Button backButton;
	private Button confirmButton;
	TextView loginPwdText;
	TextView phonePwdText;
	EditText oldPwdEdit;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	int requestCode = 0;
	Resources resources;
	private RequestSender requestSender;

	View.OnClickListener clickListener = new ChangePwdClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_change_pwd);
		registerActionReceiver("v3_finish");

		initHelpers();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);

		confirmButton = (Button) findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(clickListener);

		loginPwdText = (TextView) findViewById(R.id.login_pwd_text);
		loginPwdText.setOnClickListener(clickListener);
		phonePwdText = (TextView) findViewById(R.id.phone_pwd_text);
		phonePwdText.setOnClickListener(clickListener);

		oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
		// Text class plus the password variation masks the typed characters, and the same flags
		// are set on all three fields.
		oldPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
		newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		
		confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
		confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	}

	private void initHelpers() {
		resources = getResources();
		requestSender = new RequestSender(this);
	}

	/**
	 * queryType is used twice: concatenating it with "" turns it into the protocol's first string
	 * field, and it is also the request code. Only 0 and 1 get a toast in onResponse; any other
	 * value only closes the dialog.
	 */
	void requestChangePwd(String oldPwd, String newPwd,int queryType) {
		showProgressDialog();
		requestSender.send(OrderProtocol.buildChangePwdRequest(queryType+"", oldPwd, newPwd), 
				AppConfig.tradeUrl, queryType);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		BaseResponse baseResponse;
		// Cases 0 and 1 run identical steps, one for each queryType value that requestChangePwd
		// can pass.
		switch (requestCode) {
		case 0:
			if (success) {
				try {
					baseResponse = ResponseParser3.parseBaseResponse(data);
					// The code is compared with the long literal 0; only that value counts as
					// success and closes the screen.
					if (baseResponse.getCode() == 0l) {
						DialogUtils
								.showToast(this, "密码修改成功");
						finish();

					} else {
						DialogUtils.showToast(this, baseResponse.getCode() + "\n"
								+ baseResponse.getMessage());
						oldPwdEdit.setText("");
						newPwdEdit.setText("");
						confirmPwdEdit.setText("");
						// After a rejected change the fields are emptied so the user starts over,
						// and toggleSoftInput with HIDE_NOT_ALWAYS closes an implicitly opened
						// keyboard while the input method manager is active.
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
						if(imm.isActive()){
								imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
						}
					}
				} catch (Exception e) {
					// A parse failure is shown as a system-busy message, not as a server error
					// code.
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				// A false success flag means the transport failed, so no body is parsed.
				showNetworkBusy();
			}
			break;
		case 1:
			if (success) {
				try {
					baseResponse = ResponseParser3.parseBaseResponse(data);
					if (baseResponse.getCode() == 0l) {
						DialogUtils
								.showToast(this, "密码修改成功");
							finish();
					} else {
						DialogUtils.showToast(this, baseResponse.getCode() + "\n"
								+ baseResponse.getMessage());
						oldPwdEdit.setText("");
						newPwdEdit.setText("");
						confirmPwdEdit.setText("");
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
						if(imm.isActive()){
								imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);  
						}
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
		// Sits after the switch and runs for every request code, so each reply closes the dialog
		// that requestChangePwd opened, even when parsing threw.
		dismissProgressDialog();
	}


}
