/*
 * Screen for resetting a login password: the user picks an entry from the cached "V3" environment
 * group, and the screen resolves a server URL for that entry, while replies to the
 * verification-code request (code 2) and the reset request (code 3) are handled in onResponse.
 * onCreate must run initData before initViews, because the views read the intent's userId and the
 * list that loadBankList builds. Every entry choice, at startup or from the drop-down popup, goes
 * through selectBank, which updates the label, environmentId and bankCode together. A successful
 * code request starts a 60-second lockout on the code button, and a successful reset closes the
 * screen.
 */
package com.midalin.trade.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.ServerAddress;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.ColorResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.SelectableSimpleAdapter;
import com.midalin.trade.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class V3LoginForgetPwdActivity extends BaseActivity implements ResponseListener {
	protected static final CacheManager cache = CacheManager.getInstance();

	EditText accountEdit, identityEdit, newPasswordEdit, confirmPasswordEdit,
			phoneCodeEdit;

	Button verifyCodeButton;
	private TextView bankSelectText;

	/**
	 * Code of the chosen environment entry. initData replaces it with the intent extra and
	 * selectBank replaces it again; it is the key into selectedBanks and the environment map.
	 */
	private String environmentId = "";

	String userId;

	private Button resetButton, backButton;

	/**
	 * One listener, built in a field initializer with this activity, serves the reset, back and
	 * code buttons.
	 */
	private View.OnClickListener clickListener = new ForgetPwdSubmitListener(
			this);
	private SelectableSimpleAdapter bankAdapter;
	private PopupWindow bankPopup;

	/**
	 * Both are final with constant initializers, which makes them compile-time constants, as the
	 * case labels in onResponse require.
	 */
	private final int sendCodeType = 2;
	private final int resetType = 3;

	RequestSender requester;

	/**
	 * Set by initViews only when an item's code matches the incoming environmentId; otherwise it
	 * keeps its default of 0.
	 */
	int selectedIndex;
	/**
	 * Holds the URL of the server address picked by loadBankCode.
	 */
	String bankCode;

	EnvironmentConfig bankList;
	CodeItem selectedBank;
	/**
	 * Seconds left in the code-button lockout. startCountdown sets it to 60 before the first post
	 * and stopCountdown sets it to 0, so the initial 100 is always overwritten.
	 */
	int countdown = 100;
	/**
	 * True while the lockout runs; stopCountdown checks it, so a second call in a row does
	 * nothing.
	 */
	boolean counting = false;
	/**
	 * Maps an environment code to a key in that entry's server map; an entry here overrides the
	 * default-flag server in loadBankCode.
	 */
	public Map<String, String> selectedBanks = new ConcurrentHashMap<String, String>();

	Handler handler = new Handler();

	private Runnable countdownTask = new CountdownRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_login_forget_pwd);

		initData();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initViews() {
		resetButton = (Button) findViewById(IdRes.resetlogin_btn);
		resetButton.setOnClickListener(clickListener);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		verifyCodeButton = (Button) findViewById(IdRes.btn_verify_code_get);
		verifyCodeButton.setOnClickListener(clickListener);
		accountEdit = (EditText) findViewById(IdRes.account_edit);
		// userId was read from the intent in initData, which is one reason initData must run
		// first.
		accountEdit.setText(userId);
		CommonUtils.moveCursorToEnd(accountEdit);
		identityEdit = (EditText) findViewById(IdRes.identitycard_edit);
		newPasswordEdit = (EditText) findViewById(IdRes.newpassword_edit);
		confirmPasswordEdit = (EditText) findViewById(IdRes.rnewpassword_edit);
		phoneCodeEdit = (EditText) findViewById(IdRes.phonecode_edit);

		// This label must be found before any selectBank call below, since selectBank writes the
		// chosen name into it.
		bankSelectText = (TextView) findViewById(IdRes.en_text);
		bankSelectText.setOnClickListener(new ForgetPwdClickListener(this));
		List<CodeItem> bankItems = bankList.getCodeItems();
		// With an incoming id, the item with a matching code is selected: for codes [A, B, C] and
		// id B, position 1 is selected. If nothing matches, position 0 is used. The loop does not
		// stop at a match, so with duplicate codes the last match stays selected. An empty id
		// selects position 0, and an empty list with a non-empty id selects nothing.
		if (!"".equals(environmentId)) {
			if (bankItems.size() > 0) {
				boolean flag = false;
				for (int i = 0; i < bankItems.size(); i++) {
					if (environmentId.equals(bankItems.get(i).getCode())) {
						selectBank(i);
						selectedIndex = i;
						flag = true;
					}
				}
				if (!flag)
					selectBank(0);
			}
		} else
			selectBank(0);
	}

	/**
	 * 加载银行编码数据列表
	 */
	private void loadBankList() {
		// The "V3" group of the cached system-version response supplies these rows and, later, the
		// server lookup in loadBankCode.
		CacheManager cm = CacheManager.getInstance();
		Map<String, EnvironmentConfig> v3Config = cm.getSystemVersionResponse().getEnvironmentGroups();
		bankList = (EnvironmentConfig) v3Config.get("V3");
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		// Rows are built in getCodeItems order, so a list position is also an index into that list.
		// Each row shows only the name, under key "text".
		if (bankList.getCodeItems().size() > 0) {
			for (int i = 0; i < bankList.getCodeItems().size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("text", ((CodeItem) bankList.getCodeItems().get(i)).getName());
				data.add(map);
			}

			bankAdapter = new SelectableSimpleAdapter(this, data,
					LayoutIds.v3_bank_pop, new String[] { "text" },
					new int[] { IdRes.bankname });
			// The first row starts highlighted; selectBank later moves the highlight to the actual
			// choice.
			bankAdapter.setSelectedPosition(0);
		}
	}

	/**
	 * 选择指定银行
	 * 
	 * @param position
	 */
	void selectBank(int position) {
		// The highlight, selectedBank, label and environmentId change together. loadBankCode must
		// come after environmentId is updated, because it reads that field.
		bankAdapter.setSelectedPosition(position);
		selectedBank = (CodeItem) bankList.getCodeItems().get(position);
		bankSelectText.setText(selectedBank.getName());
		environmentId = selectedBank.getCode();
		loadBankCode();
		// Runs at startup, when no popup exists yet, and after a list click, when the open popup
		// is closed.
		if (bankPopup != null && bankPopup.isShowing()) {
			bankPopup.dismiss();
		}
	}

	/**
	 * 显示选择银行
	 */
	final void showBankMenu() {
		// Each call builds a new PopupWindow and stores it in bankPopup, so selectBank can dismiss
		// the one now showing. The shared bankAdapter keeps the highlighted row across openings.
		View menuView = LayoutInflater.from(this).inflate(
				LayoutIds.v3_bank_menu, null);
		bankPopup = new PopupWindow(menuView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ListView bankListView = (ListView) menuView
				.findViewById(IdRes.listview_bank);
		bankListView.setCacheColorHint(0);
		bankListView.setAdapter(bankAdapter);
		bankListView.setOnItemClickListener(new ForgetPwdItemClickListener(this));
		// 点击popupwindow外layout使bankListView消失
		bankPopup.setOutsideTouchable(true);
		// Set popupwindow focusable
		bankPopup.setFocusable(true);
		bankPopup.setTouchable(true);
		bankPopup.setBackgroundDrawable(new ColorDrawable(
				ColorResources.v3_black));
		bankPopup.update();
		// The popup is anchored under the selection label, spans the full width and wraps the
		// list's height.
		bankPopup.showAsDropDown(bankSelectText);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		registerActionReceiver("v3_finish");
		requester = new RequestSender(this);
		environmentId = getIntent().getStringExtra("environmentId");
		userId = getIntent().getStringExtra("userId");

		// Must run here so that bankList and bankAdapter exist before initViews selects an entry.
		loadBankList();
	}

	/**
	 * 获取所选银行编码
	 */
	private void loadBankCode() {
		// Without an override, the server whose default flag is "1" is used. The loop does not
		// break, so if several servers are flagged the last one wins, and if none is flagged
		// bankCode keeps its previous value.
		if (selectedBanks.get(environmentId) == null) {
			CodeItem item = (CodeItem) ((EnvironmentConfig) CacheManager.getInstance()
					.getSystemVersionResponse().getEnvironmentGroups().get("V3")).getEnvironmentMap().get(
					environmentId);
			List<ServerAddress> addressList = item.getServers();
			for (int i = 0; i < addressList.size(); i++) {
				if ("1".equals(addressList.get(i).getDefaultFlag()))
					bankCode = addressList.get(i).getUrl();
			}
		} else {
			// With an override, the stored key picks the server directly from the entry's server
			// map.
			String addrKey = selectedBanks.get(environmentId);
			CodeItem item = (CodeItem) ((EnvironmentConfig) CacheManager.getInstance()
					.getSystemVersionResponse().getEnvironmentGroups().get("V3")).getEnvironmentMap().get(
					environmentId);
			ServerAddress address = (ServerAddress) item.getServerMap().get(addrKey);
			bankCode = address.getUrl();
		}
	}

	@Override
	public void onResponse(boolean success, byte[] data, int reqCode) {
		// Only the two request codes are handled, and other codes are ignored. Each branch
		// dismisses the progress dialog before showing a toast.
		switch (reqCode) {
		case sendCodeType:
			// A transport failure shows the network-busy message. A parsed reply with code 0
			// counts as success; any other code shows the server's message, and a parse exception
			// shows a fixed error string.
			if (success) {
				try {
					BaseResponse response = ResponseParser3.parseBaseResponse(data);
					if (response.getCode() == 0) {
						dismissProgressDialog();
						DialogUtils
								.showToast(
										this,
										getResources()
												.getString(
														TradeStringIds.v3_send_verifycode_alert));
						// Only a successful send locks the code button, so after a failed request
						// the user can retry at once.
						startCountdown();
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this,
							TradeStringIds.v3_phonecode_error);
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		case resetType:
			if (success) {
				try {
					BaseResponse response = ResponseParser3.parseBaseResponse(data);
					if (response.getCode() == 0) {
						dismissProgressDialog();
						DialogUtils
								.showToast(
										this,
										getResources()
												.getString(
														TradeStringIds.v3_resetlogin_success));
						// The screen closes only on success, so after a failure the entered fields
						// stay for another try.
						finish();
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					DialogUtils.showToastResId(this,
							TradeStringIds.v3_resetlogin_error);
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		}
	}

	/**
	 * 开始发送验证码倒计时
	 */
	public void startCountdown() {
		// The button is made disabled, unclickable and unfocusable so no second code can be
		// requested. Its text is the count followed by the seconds suffix, such as 60 followed by
		// that string.
		if (handler != null) {
			countdown = 60;
			counting = true;
			verifyCodeButton.setClickable(false);
			verifyCodeButton.setEnabled(false);
			verifyCodeButton.setTextColor(getResources().getColor(
					ColorResources.v3_white));
			verifyCodeButton.setFocusable(false);
			verifyCodeButton.setText(Integer.toString(countdown)
					+ getResources().getString(
							TradeStringIds.v3_regain_after_seconds));
			// countdownTask, a CountdownRunnable that holds this activity, runs on the UI thread
			// after this post.
			verifyCodeButton.post(countdownTask);
		}
	}

	/**
	 * 停止发送验证码倒计时
	 */
	public void stopCountdown() {
		if (counting) {
			counting = false;
			handler.removeCallbacks(countdownTask);
			verifyCodeButton.setClickable(true);
			verifyCodeButton.setEnabled(true);
			verifyCodeButton.setTextColor(getResources().getColor(
					ColorResources.v3_blue1));
			// Restores the clickable blue button with its original label; with counting now false,
			// a later startCountdown can lock it again.
			verifyCodeButton
					.setText(TradeStringIds.v3_verify_code_get);
			verifyCodeButton.setFocusable(true);
			countdown = 0;
		}
	}
}
