/*
 * Lets the user edit the account's display name. The screen is filled in from the profile held in
 * SessionCache, clicks go to a separate listener object that is given this activity, and the
 * server reply arrives in onResponse. A successful reply writes the trimmed input back into the
 * cached profile and closes the screen. Other outcomes either close it after a failed session
 * check or show a toast.
 */
package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.midalin.control.ValidationUtils;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;

public class V3NicknameEditorActivity extends BaseActivity implements ResponseListener {
	protected static final SessionCache accountCache = SessionCache.getInstance();
	/**
	 * Matches the single case handled in onResponse.
	 */
	private final int requestCode = 1;
	UserProfile ttAccount;
	String nickname = "";
	RequestSender requestSender;
	private Button backButton;
	private TextView finishView;
	EditText nicknameInput;
	private ImageView clearImage;
	View.OnClickListener clickListener = new NicknameEditorClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_nickname_editor);
		initData();
		initViews();
	}

	/**
	 * Must run before initViews, which reads ttAccount to fill the input.
	 */
	private void initData(){
		ttAccount = accountCache.getUserProfile();
		requestSender = new RequestSender(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(ViewIds.btn_back);
		backButton.setOnClickListener(clickListener);
		clearImage = (ImageView) findViewById(ViewIds.imgview_clear);
		clearImage.setOnClickListener(clickListener);
		finishView = (TextView) findViewById(ViewIds.txtview_finish);
		finishView.setOnClickListener(clickListener);
		nicknameInput = (EditText) findViewById(ViewIds.edit_nickname);
		nicknameInput.setText(ttAccount.getRealName());
		// Places the cursor after the filled-in name so that typing appends to it.
		nicknameInput.setSelection(nicknameInput.getText().length());
	}

	final void clearNickname() {
		if(null != nicknameInput) {
			nicknameInput.setText("");
		}
	}

	/**
	 * Hides the soft keyboard before finishing so it does not stay up over the previous screen.
	 */
	final void closeActivity() {
		DeviceUtils.hideKeyboard(this);
		finish();
	}

	@Override
	public void onBackPressed() {
		closeActivity();
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 1:
			if (success) {
				try {
					AccountResponseParser.checkAccountNickname(data);
					// The result code is read from the profile fetched in initData, not from a
					// value returned by the parser call above.
					if (ttAccount.getCode() == 1) {
						// Reads the input again at reply time, so the saved name is whatever the
						// field holds now, trimmed of surrounding blanks.
						accountCache.getUserProfile().setRealName(nicknameInput.getText().toString().trim());

						// 关闭
						closeActivity();

					} else {
						// When checkSessionValid returns false, the screen is closed instead of
						// showing the server message.
						if (!ValidationUtils.checkSessionValid(this, ttAccount.getCode())) {
							closeActivity();
						} else {
							DialogUtils.showToast(this, ttAccount.getMessage());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogUtils.showToastResId(V3NicknameEditorActivity.this, ResourceIds.v3_nickname_edit_fail);
				}
			} else {
				DialogUtils.showToastResId(V3NicknameEditorActivity.this, ResourceIds.v3_net_abnormal);// 网络连接异常
			}
			break;
		}

		// Runs after the switch, so the progress dialog is dismissed for every reply, including
		// request codes other than 1 and failed parses.
		dismissProgressDialog();
	}
}
