/*
 * onCreate takes the account objects from the shared SessionCache, builds the QQ and Weibo auth
 * objects, hands them to their helpers together with this screen's listeners, and then binds the
 * views. Requests go out through httpReporter tagged 1 for login, 2 for register and 3 for account
 * query. Every reply comes back to onResponse, where the parser refreshes the cache before the tag
 * picks the next step. Authorization results arrive in onActivityResult and go to whichever helper
 * is mid-authorization.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.control.SmsVerifyCodeHelper;
import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.AvatarInfo;
import com.midalin.core.model.ttaccountv3.LoginSettings;
import com.midalin.core.model.ttaccountv3.UserDetail;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.model.ttaccountv3.UserSession;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.push.DeviceIdReporter;
import com.midalin.ttaccountv3.push.UmengPushManager;
import com.midalin.ttaccountv3.thirdparty.QqLoginManager;
import com.midalin.ttaccountv3.thirdparty.WeiboLoginManager;
import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * 天通号登录与注册：手机号+密码登录、手机验证码注册，或第三方（QQ、微博、微信）授权后用其账号登录；
 * 成功后保存账号与会话并绑定推送设备
 */
public class V3TTLoginActivity extends BaseActivity implements ResponseListener {

	/**
	 * Shared across the process; onResponse reads the profile back from here right after parsing
	 * each reply.
	 */
	protected static final SessionCache accountCache = SessionCache.getInstance();
	/** 0 手机号, 1 QQ, 2 微博, 3 微信 */
	int fromSource = 0;
	String phone = "", verifyCode = "", password = "", pendingToken = "", nickname = "";
	LinearLayout loginLayout;
	LinearLayout registerLayout;
	EditText loginPhoneEdit, loginPwdEdit;
	EditText registerPhoneEdit, verifyCodeEdit, registerPwdEdit, registerPwdConfirmEdit, nicknameEdit;
	/**
	 * Created once by initViews around the verify-code button; its countdown is stopped in
	 * onDestroy.
	 */
	SmsVerifyCodeHelper verifyCodeTimer;
	RequestSender httpReporter;
	UserProfile accountModel;
	AvatarInfo accountResponse = new AvatarInfo();
	UserSession tradeAccount;
	LoginSettings fundAccount;
	UserDetail userProfile;
	QqLoginManager qqAuthHelper;
	WeiboLoginManager weiboAuthHelper;
	private com.tencent.tauth.c tencentAuth;
	private com.sina.weibo.sdk.auth.sso.a weiboSsoAuth;
	/**
	 * The handlers and the shared click listener are built during field initialisation, so they
	 * already exist when onCreate runs.
	 */
	Handler loginResultHandler = new TTLoginRefreshHandler(this);
	Handler timeoutHandler = new TTLoginErrorHandler(this);
	View.OnClickListener clickListener = new TTLoginClickListener(this);

	/**
	 * These tags go with each send and are compared in onResponse to decide what follows a
	 * successful reply.
	 */
	private final int loginRequestType = 1;
	private final int registerRequestType = 2;
	private final int queryRequestType = 3;
	private final String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_ttaccount_login);
		httpReporter = new RequestSender(this);
		accountModel = accountCache.getUserProfile();
		tradeAccount = accountCache.getUserSession();
		fundAccount = accountCache.getLoginSettings();
		userProfile = accountCache.getUserDetail();
		// The Tencent and SSO objects must exist before the helpers, which take them in their
		// constructors; onActivityResult forwards results to these same instances.
		tencentAuth = QqLoginManager.createTencent(this);
		weiboSsoAuth = WeiboLoginManager.createSsoHandler(this, WeiboLoginManager.createAuthInfo(this));
		qqAuthHelper = new QqLoginManager(this, tencentAuth);
		qqAuthHelper.setListener(new TTLoginThirdPartyListener(this));
		weiboAuthHelper = new WeiboLoginManager(this, weiboSsoAuth);
		weiboAuthHelper.setListener(new TTLoginSocialLoginListener(this));
		initViews();
	}

	/**
	 * Each third-party row gets its own LoginOptionClickListener, while every other button and
	 * link shares clickListener.
	 */
	void initViews() {
		((Button) findViewById(ViewIds.btn_back)).setOnClickListener(clickListener);
		((Button) findViewById(ViewIds.btn_login)).setOnClickListener(clickListener);
		((Button) findViewById(ViewIds.btn_register)).setOnClickListener(clickListener);
		Button codeButton = (Button) findViewById(ViewIds.btn_verify_code_get);
		codeButton.setOnClickListener(clickListener);
		((TextView) findViewById(ViewIds.txtview_register)).setOnClickListener(clickListener);
		((TextView) findViewById(ViewIds.txtview_cancel)).setOnClickListener(clickListener);
		((TextView) findViewById(ViewIds.txtview_forget_pwd)).setOnClickListener(clickListener);
		((RelativeLayout) findViewById(ViewIds.rlayout_qq_account)).setOnClickListener(new LoginOptionClickListener(this));
		((RelativeLayout) findViewById(ViewIds.rlayout_sinaweibo_account)).setOnClickListener(new LoginOptionClickListener(this));
		((RelativeLayout) findViewById(ViewIds.rlayout_weixin_account)).setOnClickListener(new LoginOptionClickListener(this));
		loginLayout = (LinearLayout) findViewById(ViewIds.llayout_login);
		registerLayout = (LinearLayout) findViewById(ViewIds.llayout_register);
		loginPhoneEdit = (EditText) findViewById(ViewIds.edit_phone);
		loginPwdEdit = (EditText) findViewById(ViewIds.edit_pwd);
		registerPhoneEdit = (EditText) findViewById(ViewIds.edit_register_phone);
		verifyCodeEdit = (EditText) findViewById(ViewIds.edit_verify_code);
		registerPwdEdit = (EditText) findViewById(ViewIds.edit_register_pwd);
		registerPwdConfirmEdit = (EditText) findViewById(ViewIds.edit_register_pwd_confirm);
		nicknameEdit = (EditText) findViewById(ViewIds.edit_register_nickname);
		// The null check stops a repeated initViews call from replacing a timer that may be
		// counting down.
		if (verifyCodeTimer == null) {
			verifyCodeTimer = new SmsVerifyCodeHelper(this, codeButton);
		}
	}

	/** 清空注册表单 */
	void clearRegisterForm() {
		registerPhoneEdit.setText("");
		verifyCodeEdit.setText("");
		registerPwdEdit.setText("");
		registerPwdConfirmEdit.setText("");
		nicknameEdit.setText("");
	}

	/** 微信授权登录（经友盟社会化组件） */
	void initWeixinShare() {
		// Both registrations target WEIXIN on the same service instance, and the second listener
		// also receives that instance.
		com.umeng.socialize.controller.f controller = UMServiceFactory.getUMSocialService("com.umeng.login");
		new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET").c();
		controller.a(this, q.WEIXIN, new TTLoginShareListener(this));
		controller.a(this, q.WEIXIN, new TTLoginShareAuthListener(this, controller));
	}

	/** 登录后已验证则返回 RESULT_OK，然后关闭 */
	void exitWithResult() {
		// RESULT_OK is set only for a verified profile; otherwise no result is set, which Android
		// reports as RESULT_CANCELED. The keyboard is hidden before finishing in either case.
		if (accountCache.getUserProfile().isVerified()) {
			setResult(RESULT_OK);
		}
		DeviceUtils.hideKeyboard(this);
		finish();
	}

	/** 重新查询账号信息 */
	void sendAccountQuery() {
		UserProfile account = accountCache.getUserProfile();
		// Uses the cached account and mobile. The reply returns tagged 3, and onResponse answers
		// it only by exiting.
		httpReporter.send(ProtocolRequests.getMyInformation(account.getAccount(), account.getMobile(), "301003"), httpUrl, queryRequestType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// At most one SDK receives the result, and QQ is checked first. The authorizing flag is
		// cleared before forwarding, so a later unrelated result is not passed on. A result that
		// arrives while neither helper is authorizing is ignored.
		if (qqAuthHelper != null && qqAuthHelper.isAuthorizing()) {
			qqAuthHelper.setAuthorizing(false);
			tencentAuth.onActivityResult(requestCode, resultCode, data);
		} else if (weiboAuthHelper != null && weiboAuthHelper.isAuthorizing()) {
			weiboAuthHelper.setAuthorizing(false);
			weiboSsoAuth.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		if (verifyCodeTimer != null) {
			verifyCodeTimer.stopCountdown();
		}
		super.onDestroy();
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		// The progress dialog closes on every reply, whether it failed or not.
		dismissProgressDialog();
		// A transport failure shows the network toast and leaves the cache untouched.
		if (!success) {
			DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			return;
		}
		AccountResponseParser.applyAccountInfo(data);
		// The profile is read again from the cache after parsing rather than reusing the earlier
		// field value.
		accountModel = accountCache.getUserProfile();
		UserProfile account = accountModel;
		// Any code other than 1 shows the server's message, whatever the request tag.
		if (account.getCode() != 1) {
			DialogUtils.showToast(this, account.getMessage());
		} else if (requestCode == loginRequestType || requestCode == registerRequestType) {
			// Register differs from login only by this extra success toast.
			if (requestCode == registerRequestType) {
				DialogUtils.showToastResId(this, ResourceIds.v3_success_to_register);
			}
			// The key ending in session stores the mobile number.
			PreferenceUtils.putString(this, "spkey_logon_ttaccount_account", account.getAccount());
			PreferenceUtils.putString(this, "spkey_logon_ttaccount_session", account.getMobile());
			// 将推送设备号和账号对应起来 //
			String devId = PreferenceUtils.getString(this, "spkey_msg_push_dev_id", "");
			// The device id is linked and the aliases added only when both the stored push id and
			// the account are non-empty.
			if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(account.getAccount())) {
				new DeviceIdReporter(this).uploadDeviceId(devId, account.getAccount());
				UmengPushManager.getInstance(this).addAliases();
			}
			// A third-party source (1 to 3) uploads the avatar behind a progress dialog instead of
			// exiting here, while phone login (0) exits at once. For example, a register reply
			// with code 1 and fromSource 2 shows the toast, saves both preferences, then starts
			// AvatarUploadTask.
			if (fromSource >= 1 && fromSource <= 3) {
				// 第三方登录后上传其头像 //
				showProgressDialog();
				new AvatarUploadTask(this).execute();
			} else {
				exitWithResult();
			}
		} else if (requestCode == queryRequestType) {
			// A successful account query only exits and saves nothing to preferences.
			exitWithResult();
		}
	}
}
