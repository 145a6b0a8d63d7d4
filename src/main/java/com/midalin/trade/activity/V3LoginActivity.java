/*
 * Runs the V3 trading login screen. The user picks an environment from a popup list and enters
 * account, password and captcha. The activity then runs a chain of asynchronous requests through
 * one RequestSender, and every answer comes back to onResponse, told apart by an integer key. The
 * chain starts with an access report (key 12), may probe every server of the environment at once
 * (keys made of 9 and a server id), checks the chosen server (2), logs in (1), then loads keys 3,
 * 4, 6, 7, 8 and 5 in that order before it saves the account, starts services and finishes. Any
 * failing step shows a message and fetches a new captcha; the server choice is shared through the
 * static envSelections map and the global AppConfig URLs.
 */
package com.midalin.trade.activity;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.core.model.business.AccountEntry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.QuoteSessionCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.CaptchaResult;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.CurrencyResponse;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.model.http.ServerAddress;
import com.midalin.core.model.http.UserInfo;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.core.utils.procotol.ResponseParser2;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.trade.control.InstitutionNoticeManager;
import com.midalin.trade.control.NoticeDialog;
import com.midalin.trade.control.QuotationController;
import com.midalin.trade.control.RiskDialog;
import com.midalin.trade.control.RiskManager;
import com.midalin.trade.adapter.SelectableSimpleAdapter;
import com.midalin.trade.service.V3HeartService;
import com.midalin.trade.service.V3TradeQuotationService;
import com.midalin.trade.utils.ResourceUtils;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.trade.view.V3TipsView;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.MiscIds;
import com.midalin.trade.TradeStringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class V3LoginActivity extends BaseActivity implements ResponseListener {
	/**
	 * Reset to false when the captcha answer (key 0) arrives.
	 */
	boolean busy = false;

	/**
	 * Launch mode read from the intent extra loginType. 0 is an ordinary login. 1 first tears down
	 * the running session and is then turned into 0. 2 logs in without clearing the cache. 3 and 4
	 * only change the result that finish() sets.
	 */
	private int loginType = -1;
	/**
	 * True when the intent passes isAccount; the button and title then use index 1 of the arrays
	 * below, and continueLogin refuses an account that is already saved.
	 */
	private boolean isAccountLogin = false;
	private static final String[] buttonTexts = new String[] { "登录", "添加" };
	private static final String[] typeTexts = new String[] { "登录", "添加账户" };

	/**
	 * Environment list taken from the cached system version response under group V3; initBankList
	 * fills it before any selection is made.
	 */
	EnvironmentConfig bankGroup;
	CodeItem selectedBank;
	String environmentId = "";
	private String bankName = "";

	EditText accountEdit;
	EditText passwordEdit;
	EditText authCodeEdit;

	ImageView authCodeImage;
	ProgressBar progressBar;

	private RelativeLayout envLayout;

	/**
	 * Static, so every instance shares it: it maps an environment id to the line chosen for it.
	 * With no entry, login probes all servers of the environment; with an entry, the stored value
	 * is used as the key into that environment's server map.
	 */
	public static Map<String, String> envSelections = new ConcurrentHashMap<String, String>();

	private String account;

	/**
	 * Server used only for captcha requests; loadServerAddress sets it each time an environment is
	 * selected.
	 */
	private String serverAddress;
	private PopupWindow bankPopup;
	private SelectableSimpleAdapter bankAdapter;

	private TextView forgetPwdText;
	private TextView bankNameText;
	private TextView loginTypeText;
	private Button loginButton;
	private Button backButton;

	private V3TipsView tipsView;

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private RequestSender requester;
	protected static final CacheManager cache = CacheManager.getInstance();

	/**
	 * Kept so that a second relogin reminder is not opened on top of one still showing.
	 */
	AlertDialog reminderDialog = null;

	/**
	 * Every resume fetches a new captcha. For release types VA, VB and VC it also shows any
	 * pending relogin reminder; other release types skip the reminder.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		sendInitRequest();
		if ("VC".equals(AppConfig.releaseType)) {
			showReloginReminder();
		} else if ("VA".equals(AppConfig.releaseType) || "VB".equals(AppConfig.releaseType)) {
			showReloginReminder();
		}
	}

	@Override
	public void onBackPressed() {
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Shows each reminder at most once: reason 0 means an expired session and reason 1 a
	 * trading-day change. The reason is reset to -1 before the dialog opens, so the next resume
	 * stays silent. The two cases attach different close listeners.
	 */
	private void showReloginReminder() {
		if (HeartState.reloginReason == 0) {
			HeartState.reloginReason = -1;
			if (reminderDialog == null || (reminderDialog != null && !reminderDialog.isShowing())) {
				reminderDialog = DialogUtils.showSingleButtonDialog(this, TradeStringIds.v3_reminder, "您的登录状态已经失效，请重新登录！", TradeStringIds.v3_confirm, new LoginDialogCloseListener(this));
			}
		} else if (HeartState.reloginReason == 1) {
			HeartState.reloginReason = -1;
			if (reminderDialog == null || (reminderDialog != null && !reminderDialog.isShowing())) {
				reminderDialog = DialogUtils.showSingleButtonDialog(this, TradeStringIds.v3_reminder, "交易日变更，请重新登录！", TradeStringIds.v3_confirm, new LoginDialogDismissListener(this));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_login);
		// loadLoginArgs must run before initViews, because the views are filled from account and
		// environmentId.
		loadLoginArgs();
		initViews();
		initRequester();
	}

	/**
	 * initBankList must come before the selection loop, because selectBank writes into bankAdapter
	 * and reads bankGroup; bankNameText must also be found before any selection.
	 */
	private void initViews() {
		loginButton = (Button) findViewById(IdRes.login_btn);
		loginButton.setOnClickListener(clickListener);
		loginTypeText = (TextView) findViewById(IdRes.login_type);
		forgetPwdText = (TextView) findViewById(IdRes.forget_pwd_text);
		forgetPwdText.setOnClickListener(clickListener);

		if (isAccountLogin) {
			loginButton.setText(buttonTexts[1]);
			loginTypeText.setText(typeTexts[1]);
			forgetPwdText.setVisibility(View.VISIBLE);
		} else {
			forgetPwdText.setVisibility(View.VISIBLE);
		}
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		accountEdit = (EditText) findViewById(IdRes.account_edit);
		accountEdit.setText(account);
		CommonUtils.moveCursorToEnd(accountEdit);
		passwordEdit = (EditText) findViewById(IdRes.password_edit);
		authCodeEdit = (EditText) findViewById(IdRes.authcode_edit);
		authCodeImage = (ImageView) findViewById(IdRes.authcode_img);
		bankNameText = (TextView) findViewById(IdRes.en_text);

		envLayout = (RelativeLayout) findViewById(IdRes.en_layout);
		envLayout.setOnClickListener(new LoginFooterClickListener(this));

		progressBar = (ProgressBar) findViewById(IdRes.bar);
		authCodeImage.setOnClickListener(clickListener);
		initBankList();
		List<CodeItem> banks = bankGroup.getCodeItems();
		// Selects the saved or passed environment. The loop does not stop at the first hit, so
		// with repeated codes the last match stays selected. With no hit, or no saved id, the
		// first entry is used. Example: a saved id equal to the code of entry 2 gives
		// selectBank(2).
		if (!"".equals(environmentId)) {
			boolean find = false;
			for (int i = 0; i < banks.size(); i++) {
				if (environmentId.equals(banks.get(i).getCode())) {
					selectBank(i);
					find = true;
				}
			}
			if (!find)
				selectBank(0);
		} else {
			selectBank(0);
		}
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getResources().getString(TradeStringIds.v3_loginalert_alert));
		// When launched with isOpen, the clipboard text replaces the account field and the cursor
		// moves to its end.
		if (getIntent().getBooleanExtra("isOpen", false)) {
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if (cmb.getText() != null) {
				accountEdit.setText(cmb.getText());
				accountEdit.setSelection(cmb.getText().toString().length());
			}
		}
	}

	/**
	 * Builds one row per environment, with its name under the key text, to match the single view
	 * id in the row layout; position 0 stays highlighted until initViews picks the real entry.
	 */
	private void initBankList() {
		EnvironmentConfig envConfig = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
		bankGroup = envConfig;
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i = 0; i < bankGroup.getCodeItems().size(); i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("text", ((CodeItem) bankGroup.getCodeItems().get(i)).getName());
			data.add(item);
		}
		bankAdapter = new SelectableSimpleAdapter(this, data, LayoutIds.v3_bank_pop, new String[] { "text" }, new int[] { IdRes.bankname });
		bankAdapter.setSelectedPosition(0);
	}

	/**
	 * Keeps the adapter highlight, the label, environmentId, bankName and the captcha server in
	 * step for index i, then closes the popup if the choice came from it.
	 */
	void selectBank(int i) {
		bankAdapter.setSelectedPosition(i);
		selectedBank = (CodeItem) bankGroup.getCodeItems().get(i);
		bankNameText.setText(selectedBank.getName());
		environmentId = selectedBank.getCode();
		bankName = selectedBank.getName();
		loadServerAddress();
		if (bankPopup != null && bankPopup.isShowing()) {
			bankPopup.dismiss();
		}
	}

	/**
	 * Builds a new popup on every call but reuses the shared adapter, so the highlighted row
	 * survives. The transparent background together with focus lets an outside touch or back close
	 * it.
	 */
	final void showBankMenu() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View content = inflater.inflate(LayoutIds.v3_bank_menu, null);
		bankPopup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ListView list = (ListView) content.findViewById(IdRes.listview_bank);
		list.setCacheColorHint(0);
		list.setAdapter(bankAdapter);
		list.setOnItemClickListener(new LoginItemClickListener(this));
		ColorDrawable dw = new ColorDrawable(0);
		bankPopup.setBackgroundDrawable(dw);
		bankPopup.setFocusable(true);
		bankPopup.update();
		bankPopup.showAsDropDown(bankNameText);
	}

	private void initRequester() {
		requester = new RequestSender(this);
	}

	/**
	 * Reports the result before closing. For VC, a successful ordinary login opens the trade
	 * screen unless it is already running. For VA and VB, an ordinary login notifies the quote
	 * session of success or failure, and types 3 and 4 return RESULT_OK (-1) only when logged in.
	 * Because continueLogin turns type 1 into 0, a finished account switch is reported like an
	 * ordinary login.
	 */
	@Override
	public void finish() {
		V3TradeActivity.loginRedirected = false;

		if ("VC".equals(AppConfig.releaseType)) {
			if (cache.getUserInfo().isLoggedIn() && loginType == 0 && !V3TradeActivity.isRunning) {
				startActivity(new Intent(this, V3TradeActivity.class));
			}
		} else if ("VA".equals(AppConfig.releaseType) || "VB".equals(AppConfig.releaseType)) {
			if (loginType == 0) {
				UserInfo info = cache.getUserInfo();
				if (info.isLoggedIn()) {
					QuoteSessionCache.getInstance().notifyLoginSuccess();
				} else {
					QuoteSessionCache.getInstance().notifyLoginFailed();
				}
			} else if (loginType == 3) {
				if (cache.getUserInfo().isLoggedIn())
					setResult(-1);
			} else if (loginType == 4) {
				if (cache.getUserInfo().isLoggedIn())
					setResult(-1);
			}
		}
		super.finish();
	}

	/**
	 * Points the global trade, fund and notice URLs at one server of the current environment. With
	 * no stored line it uses the server whose default flag is 1; otherwise it uses the server-map
	 * entry under the stored value. If several servers carry the flag, the last one wins; if none
	 * does, the URLs keep their old values.
	 */
	private void loadEnvironmentConfig() {
		if (envSelections.get(environmentId) == null) {
			EnvironmentConfig envConfig = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
			CodeItem ci = (CodeItem) envConfig.getEnvironmentMap().get(environmentId);
			List<ServerAddress> addrs = ci.getServers();
			for (int j = 0; j < addrs.size(); j++) {
				if ("1".equals(addrs.get(j).getDefaultFlag())) {
					AppConfig.tradeUrl = addrs.get(j).getUrl();
					AppConfig.moneyServer = addrs.get(j).getUrlFund();
					AppConfig.reportServer = addrs.get(j).getUrlNotice();
				}
			}
		} else {
			String serverAddressIndex = envSelections.get(environmentId);
			EnvironmentConfig envConfig = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
			CodeItem ci = (CodeItem) envConfig.getEnvironmentMap().get(environmentId);
			AppConfig.tradeUrl = ((ServerAddress) ci.getServerMap().get(serverAddressIndex)).getUrl();
			AppConfig.moneyServer = ((ServerAddress) ci.getServerMap().get(serverAddressIndex)).getUrlFund();
			AppConfig.reportServer = ((ServerAddress) ci.getServerMap().get(serverAddressIndex)).getUrlNotice();
		}
	}

	/**
	 * Makes the same choice as loadEnvironmentConfig but keeps only the trade URL, in
	 * serverAddress, for captcha requests; the global URLs are not touched.
	 */
	private void loadServerAddress() {
		if (envSelections.get(environmentId) == null) {
			EnvironmentConfig envConfig = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
			CodeItem ci = (CodeItem) envConfig.getEnvironmentMap().get(environmentId);
			List<ServerAddress> addrs = ci.getServers();
			for (int j = 0; j < addrs.size(); j++) {
				if ("1".equals(addrs.get(j).getDefaultFlag())) {
					this.serverAddress = addrs.get(j).getUrl();
				}
			}
		} else {
			String serverAddressIndex = envSelections.get(environmentId);
			EnvironmentConfig envConfig = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
			CodeItem ci = (CodeItem) envConfig.getEnvironmentMap().get(environmentId);
			this.serverAddress = ((ServerAddress) ci.getServerMap().get(serverAddressIndex)).getUrl();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private View.OnClickListener clickListener = new LoginClickListener(this);
	/**
	 * Starts empty and is replaced by each captcha answer; its key is sent together with the typed
	 * captcha in submitLogin.
	 */
	private CaptchaResult captcha = new CaptchaResult();
	/**
	 * Number of probes sent by requestAllServers and number answered so far; onResponse compares
	 * the two to detect that every probe failed.
	 */
	private int serverCount = 0;
	private int responseCount = 0;
	/**
	 * Guards the check-then-store on envSelections, so only the first successful probe picks the
	 * line and carries on the login.
	 */
	private Object lock = new Object();

	/**
	 * Runs after the access report succeeds and chooses how to reach a server: with no stored line
	 * it probes all servers, otherwise it loads the stored line and checks it directly. Type 0
	 * clears the cache first, type 2 does not, and type 1 first tears down the running session.
	 */
	private void continueLogin() {
		if (loginType == 0) {
			cache.clear();
			if (envSelections.get(environmentId) == null) {
				requestAllServers();
			} else {
				loadEnvironmentConfig();
				connectServer();
			}
		} else if (loginType == 1) {
			// Adding an account: the same account and environment pair may not be saved twice. The
			// null checks skip entries that lack an account or an environment id. Example: with
			// 100 saved under A1, typing 100 with A1 selected gives amount 1 and a toast.
			if (isAccountLogin) {
				loadSavedAccounts();
				int amount = 0;
				for (int j = 0; j < accounts.size(); j++) {
					if (accounts.get(j).getAccount() != null && accounts.get(j).getEnvironmentId() != null) {
						if (accounts.get(j).getAccount().equals(accountEdit.getText().toString()) && accounts.get(j).getEnvironmentId().equals(environmentId)) {
							amount++;
						}
					}
				}
				if (amount > 0) {
					DialogUtils.showToastResId(this, TradeStringIds.v3_tradenumber_added_error);
					dismissProgressDialog();
				} else {
					// Broadcasts v3_finish locally, logs out and stops both services before the
					// cache is cleared. The logout goes to AppConfig.tradeUrl while it still holds
					// the old session's server, so it must come before loadEnvironmentConfig.
					Intent service = new Intent();
					service.setAction("v3_finish");
					LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(service);
					sendLogoutRequest();
					stopService(new Intent(this, V3TradeQuotationService.class));
					stopService(new Intent(this, V3HeartService.class));
					CacheManager.getInstance().clear();
					// From here on the flow is an ordinary login, and finish() reports it as one.
					loginType = 0;
					showProgressDialog();
					if (envSelections.get(environmentId) == null) {
						requestAllServers();
					} else {
						loadEnvironmentConfig();
						connectServer();
					}
				}
			} else {
				Intent service = new Intent();
				service.setAction("v3_finish");
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(service);
				sendLogoutRequest();
				stopService(new Intent(this, V3TradeQuotationService.class));
				stopService(new Intent(this, V3HeartService.class));
				CacheManager.getInstance().clear();
				loginType = 0;
				showProgressDialog();
				if (envSelections.get(environmentId) == null) {
					requestAllServers();
				} else {
					loadEnvironmentConfig();
					connectServer();
				}
			}
		} else if (loginType == 2) {
			if (envSelections.get(environmentId) == null) {
				requestAllServers();
			} else {
				loadEnvironmentConfig();
				connectServer();
			}
		}
	}

	/**
	 * Sends the access report that opens the login chain, with an app id chosen by release type;
	 * only VC reads a member key from a raw resource. The answer comes back as key 12 and is
	 * parsed with ResponseParser2, where code 1, not 0, means go on.
	 */
	final void reportLogin() {
		String appId = "";
		String memKey = "";
		if ("VA".equals(AppConfig.releaseType)) {
			appId = "2";
			memKey = "";
		} else if ("VB".equals(AppConfig.releaseType)) {
			appId = "0";
			memKey = "";
		} else if ("VC".equals(AppConfig.releaseType)) {
			appId = "1";
			memKey = ResourceUtils.readRawText(MiscIds.midalin_v3_memkey, this);
		}
		requester.send(RequestBuilder.buildTradeModuleAccessRequest(accountEdit.getText().toString(), "V3", appId, environmentId, memKey), "http://report.example:10811/ospinterface/httpReportServlet", 12);
	}

	/**
	 * Asks the captcha server for a new image (key 0). It is called on resume and after every
	 * failed step, so each retry starts with a new captcha.
	 */
	final void sendInitRequest() {
		requester.send(OrderProtocol.buildCaptchaRequest(), serverAddress, 0);
	}

	/**
	 * Probes every server of the current environment at once, after resetting both counters. Each
	 * request key is 9 followed by the server id, which keeps it at 90 or above and apart from the
	 * chain keys 0 to 12; for id 12 the key is 912. Ids must be numeric for Integer.valueOf.
	 */
	private void requestAllServers() {
		EnvironmentConfig bankGroup = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
		CodeItem bank = (CodeItem) bankGroup.getEnvironmentMap().get(environmentId);
		List<ServerAddress> addrs = bank.getServers();
		serverCount = addrs.size();
		responseCount = 0;
		for (int i = 0; i < addrs.size(); i++) {
			requester.send(OrderProtocol.buildCheckRequest(), addrs.get(i).getUrl(), Integer.valueOf("9" + addrs.get(i).getId()));
		}
	}

	/**
	 * Stores the environment code globally and sends a check to the chosen trade URL (key 2); a
	 * successful answer leads to submitLogin.
	 */
	private void connectServer() {
		showProgressDialog();
		AppConfig.environmentCode = ((CodeItem) bankGroup.getEnvironmentMap().get(environmentId)).getCode();
		requester.send(OrderProtocol.buildCheckRequest(), AppConfig.tradeUrl, 2);
	}

	/**
	 * Sends account, password, typed captcha and the key of the last captcha answer. The command
	 * is 1, 2 or 3 for VA, VB or VC, and 1 for any other type. The account is kept in a field so
	 * the last step can save it.
	 */
	private void submitLogin() {
		account = accountEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		String captchaKey = captcha.getKey();
		String captchaValue = authCodeEdit.getText().toString();
		String cmd = "1";
		if ("VA".equals(AppConfig.releaseType)) {
			cmd = "1";
		} else if ("VB".equals(AppConfig.releaseType)) {
			cmd = "2";
		} else if ("VC".equals(AppConfig.releaseType)) {
			cmd = "3";
		}
		requester.send(OrderProtocol.buildLoginRequest(account, password, captchaValue, captchaKey, cmd, DeviceUtils.getVersionName(this)), AppConfig.tradeUrl, 1);
	}

	private void sendLogoutRequest() {
		requester.send(OrderProtocol.buildLogoutRequest(), AppConfig.tradeUrl, 9);
	}

	/**
	 * The senders below form the post-login chain, in key order 3, 4, 6, 7, 8, 5; each one is sent
	 * only after the previous answer has code 0.
	 */
	private void requestAccountInfo() {
		requester.send(OrderProtocol.buildPositionQuery(""), AppConfig.tradeUrl, 3);
	}

	private void requestPositions() {
		requester.send(OrderProtocol.buildOrderQuery(""), AppConfig.tradeUrl, 4);
	}

	private void requestQuote() {
		requester.send(OrderProtocol.buildQuoteRequest("", "", "10000"), AppConfig.tradeUrl, 6);
	}

	private void requestFunds() {
		requester.send(OrderProtocol.buildAccountQuery(), AppConfig.tradeUrl, 7);
	}

	private void requestSettings() {
		requester.send(OrderProtocol.buildSettingsRequest(), AppConfig.tradeUrl, 8);
	}

	private void requestOrders() {
		requester.send(OrderProtocol.buildTradeLimitQuery("", "10000"), AppConfig.tradeUrl, 5);
	}

	/**
	 * Single callback for every request of this activity. Keys of 90 and up are server probes, and
	 * smaller keys go through the switch. A step that sends the next request returns early, so the
	 * progress dialog stays up; every path that reaches the end dismisses it.
	 */
	@Override
	public void onResponse(boolean success, byte[] response, int reqkey) {
		if (reqkey >= 90) {
			// the key is "9" followed by the index of the probed server
			String tmp = String.valueOf(reqkey);
			// Drops the leading 9 to recover the server id; 912 gives 12.
			String index = tmp.substring(1, tmp.length());
			if (success) {
				try {
					BaseResponse info = ResponseParser3.parseBaseResponse(response);
					if (info.getCode() == 0) {
						// The first successful probe stores the line for this environment, points
						// the global URLs at it and checks it. Later successes find the entry
						// already present and are only counted.
						synchronized (lock) {
							if (envSelections.get(environmentId) == null) {
								// 线路按交易地址记下, 与切换线路所存的一致
								for (ServerAddress addr : ((CodeItem) bankGroup.getEnvironmentMap().get(environmentId)).getServers()) {
									if (index.equals(addr.getId())) {
										envSelections.put(environmentId, addr.getUrl());
									}
								}
								loadEnvironmentConfig();
								connectServer();
								return;
							}
						}
					}
				} catch (Exception e) {
				}
			}
			// Failed and late probes are counted. The system-busy message appears only when all
			// probes have answered and none stored a line. Example: three servers that all fail
			// bring responseCount to 3, equal to serverCount, and the message is shown.
			responseCount++;
			if (responseCount != serverCount || envSelections.get(environmentId) != null) {
				return;
			}
			showSystemBusy();
		} else {
			switch (reqkey) {
			// Captcha answer: the spinner gives way to the image. A failed request, a parse error
			// or a nonzero code shows the failed-captcha image instead.
			case 0:
				busy = false;
				progressBar.setVisibility(View.GONE);
				authCodeImage.setVisibility(View.VISIBLE);
				if (success) {
					boolean allright = false;
					try {
						captcha = ResponseParser3.parseCaptcha(response);
						if (captcha.getCode() == 0) {
							allright = true;
						}
					} catch (Exception e) {
					}
					if (allright) {
						authCodeImage.setImageDrawable(captcha.getImage());
						return;
					}
				}
				authCodeImage.setImageResource(DrawableResources.v3_failcode);
				break;
			// Login answer: the parsed user info is tagged with account, environment id and name.
			// On code 0 the chain goes on; otherwise both password and captcha fields are cleared
			// before a new captcha is fetched.
			case 1:
				if (success) {
					boolean allright = false;
					try {
						UserInfo info = (UserInfo) ResponseParser3.parseLogin(response);
						info.setAccount(account);
						info.setEnvironmentId(environmentId);
						info.setEnvironmentName(bankName);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							requestAccountInfo();
							return;
						} else {
							authCodeEdit.setText("");
							passwordEdit.setText("");
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Server check answer; success sends the login request.
			case 2:
				if (success) {
					boolean allright = false;
					try {
						BaseResponse info = ResponseParser3.parseBaseResponse(response);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							submitLogin();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Key 3 is parsed with parsePositions; success sends key 4.
			case 3:
				if (success) {
					boolean allright = false;
					try {
						ProductListResponse info = ResponseParser3.parsePositions(response);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							requestPositions();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Key 4: the parsed contracts go to the quote subscription registry before the code is
			// checked; success sends key 6.
			case 4:
				if (success) {
					boolean allright = false;
					try {
						ContractCache info = (ContractCache) ResponseParser3.parseOrders(response);
						QuoteSubscriptionRegistry.getInstance().setContracts(info.getContracts());
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							requestQuote();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Key 5 is the last step of the chain, and success completes the login here.
			case 5:
				if (success) {
					boolean allright = false;
					try {
						BaseResponse info = ResponseParser3.parseTradeLimit(response);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							// Fills each cached contract's commodity and currency names from the
							// product and currency caches, using -- when there is no match; the
							// currency name is item 1 of the entry found.
							List<ContractInfo> specs = CacheManager.getInstance().getContractCache().getContracts();
							ProductListResponse contracts = CacheManager.getInstance().getProductCache();
							CurrencyResponse exrates = CacheManager.getInstance().getCurrencyResponse();
							for (int i = 0; i < specs.size(); i++) {
								ContractInfo spec = specs.get(i);
								spec.setCommodityName(contracts.getProduct(spec.getProductId()) == null ? "--" : contracts.getProduct(spec.getProductId()).getName());
								spec.setCurrencyName(exrates.findEntry(spec.getCurrencyId()) == null ? "--" : (String) exrates.findEntry(spec.getCurrencyId()).get(1));
							}
							// Saves environment and account for the next launch. It also adds an
							// environment,account pair to the saved set, which loadSavedAccounts
							// splits on the comma.
							editor.putString("environmentId", environmentId);
							editor.putString("lastAccount", account);
							Set<String> info2 = PreferenceUtils.getStringSet(this, "account_tradeEnvironment", null);
							if (info2 == null) {
								info2 = new HashSet<String>();
							}
							info2.add(environmentId + "," + account);
							PreferenceUtils.putStringSet(this, "account_tradeEnvironment", info2);
							editor.apply();
							editor.commit();
							V3TradeActivity.needRefresh = true;
							// Logged-in must be set before finish(), because its reporting reads
							// this flag.
							CacheManager.getInstance().getUserInfo().setLoggedIn(true);
							if (isAccountLogin) {
								loginButton.setText(buttonTexts[0]);
								loginTypeText.setText(typeTexts[0]);
							}
							// Starts the quotation controller with key 11, the same key the case
							// 11 branch handles, then the heartbeat and quote services.
							startTradeControl();
							startServices();
							showLastLoginInfo();
							// finish() does its result reporting first; after that the notice and
							// risk managers are enabled with their dialogs switched off.
							finish();
							if (cache.getUserInfo().isLoggedIn()) {
								InstitutionNoticeManager.getInstance().enable();
								NoticeDialog.dialogEnabled = false;
								RiskManager.getInstance().enable();
								RiskDialog.dialogEnabled = false;
							}
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						e.printStackTrace();
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Key 6: success sends key 7.
			case 6:
				if (success) {
					boolean allright = false;
					try {
						BaseResponse info = ResponseParser3.parseQuotation(response);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							requestFunds();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Key 7: success sends key 8.
			case 7:
				if (success) {
					boolean allright = false;
					try {
						BaseResponse info = ResponseParser3.parseAccountQuery(response);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							requestSettings();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// Key 8: success sends key 5, the final step.
			case 8:
				if (success) {
					boolean allright = false;
					try {
						BaseResponse info = ResponseParser3.parseSettings(response);
						if (info.getCode() == 0) {
							allright = true;
						}
						if (allright) {
							requestOrders();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			// The logout answer is ignored. It returns before dismissProgressDialog, so the dialog
			// shown for the new login stays up.
			case 9:
				return;
			// Key 10 is not sent from this class. Its answer is parsed, errors are only printed,
			// and the heartbeat service's running flag is cleared either way.
			case 10:
				if (success) {
					try {
						ResponseParser3.parseBaseResponse(response);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				V3HeartService.running = false;
				break;
			// Key 11 is the key given to the quotation controller; its answer is parsed and errors
			// are only printed.
			case 11:
				if (success) {
					try {
						ResponseParser3.parseQuotation(response);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			// Access report answer: code 1 carries on through continueLogin. Any other code, a
			// parse error or a failed request ends the attempt with a message and a new captcha.
			case 12:
				if (success) {
					boolean allright = false;
					try {
						BaseResponse info = ResponseParser2.parseBaseResponse(response);
						if (info.getCode() == 1) {
							allright = true;
						}
						if (allright) {
							continueLogin();
							return;
						} else {
							DialogUtils.showToast(V3LoginActivity.this, info.getCode() + "\n" + info.getMessage());
							sendInitRequest();
						}
					} catch (Exception e) {
						showNetworkBusy();
						sendInitRequest();
					}
				} else {
					showSystemBusy();
					sendInitRequest();
				}
				break;
			}
		}
		dismissProgressDialog();
	}

	private void startTradeControl() {
		QuotationController.getInstance().start(this, 11);
	}

	private void startServices() {
		startService(new Intent(this, V3HeartService.class));
		startService(new Intent(this, V3TradeQuotationService.class));
	}

	private List<AccountEntry> accounts;

	/**
	 * Shows a short toast with the previous login's source, ip and time, read from the cached user
	 * info.
	 */
	private void showLastLoginInfo() {
		final UserInfo info = CacheManager.getInstance().getUserInfo();
		String msg = "最后一次登录来源：\n" + info.getLastLoginSource() + "\n" + "上次登录ip：\n" + info.getLastLoginIp() + "\n" + "上次登录时间：\n" + info.getLastLoginTime();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads mode and flags from the intent extras, which must be present because they are read
	 * before any null check, and loads the reminder settings into AppConfig. Type 1 takes
	 * environment and account from the extras: an absent environment falls back to the saved one,
	 * and an absent account becomes empty. All other types use the saved values.
	 */
	private void loadLoginArgs() {
		loginType = getIntent().getExtras().getInt("loginType", -1);
		isAccountLogin = getIntent().getExtras().getBoolean("isAccount", false);
		prefs = getSharedPreferences("v3_midalin", MODE_PRIVATE);
		editor = prefs.edit();

		AppConfig.isTradeRemind = prefs.getBoolean("v3_isTradeRemind", true);
		AppConfig.isFlashTradeRemind = prefs.getBoolean("v3_isFlashTradeRemind", true);
		AppConfig.dealRemind = prefs.getInt("v3_dealRemind", 0);
		if (loginType == 0) {
			environmentId = prefs.getString("environmentId", "");
			account = prefs.getString("lastAccount", "");
		} else if (loginType == 1) {
			if (getIntent().getExtras() != null && getIntent().getExtras().getString("environmentId") != null) {
				environmentId = getIntent().getExtras().getString("environmentId");
			} else {
				environmentId = prefs.getString("environmentId", "");
			}
			if (getIntent().getExtras() != null && getIntent().getExtras().getString("account") != null) {
				account = getIntent().getExtras().getString("account");
			} else {
				account = "";
			}
		} else {
			environmentId = prefs.getString("environmentId", "");
			account = prefs.getString("lastAccount", "");
		}
	}

	/**
	 * Rebuilds the account list from the saved environment,account pairs. Pairs are grouped by
	 * environment; each environment found in the config adds a header entry followed by its
	 * accounts, and unknown environments are dropped. Example: A1,100 A1,200 B2,300 give header
	 * A1, 100, 200, header B2, 300 before sorting, though the order of the groups from the HashMap
	 * is not fixed.
	 */
	private void loadSavedAccounts() {
		prefs = getSharedPreferences("v3_midalin", MODE_PRIVATE);
		Set<String> _accounts = PreferenceUtils.getStringSet(this, "account_tradeEnvironment", null);
		Map<String, List<AccountEntry>> allAccounts = new HashMap<String, List<AccountEntry>>();
		for (String account : _accounts) {
			String[] splitted = account.split(",");
			AccountEntry entry = new AccountEntry();
			entry.setEnvironmentId(splitted[0]);
			entry.setAccount(splitted[1]);
			if (allAccounts.get(splitted[0]) == null) {
				List<AccountEntry> list = new ArrayList<AccountEntry>();
				allAccounts.put(splitted[0], list);
			}
			allAccounts.get(splitted[0]).add(entry);
		}
		EnvironmentConfig acGroup = (EnvironmentConfig) CacheManager.getInstance().getSystemVersionResponse().getEnvironmentGroups().get("V3");
		accounts = new ArrayList<AccountEntry>();
		for (String key : allAccounts.keySet()) {
			CodeItem ac = (CodeItem) acGroup.getEnvironmentMap().get(key);
			if (ac != null) {
				AccountEntry caption = new AccountEntry();
				caption.setEnvironmentId(key);
				caption.setEnvironmentName(ac.getName());
				caption.setHeader(true);
				accounts.add(caption);
				accounts.addAll(allAccounts.get(key));
			}
		}
		// Ordering is left to LoginBalanceComparator, and lists with fewer than two entries are
		// not sorted.
		if (accounts.size() > 1) {
			Collections.sort(accounts, new LoginBalanceComparator(this));
		}
	}
}
