package com.midalin.ttaccountv3.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.AvatarInfo;
import com.midalin.core.model.ttaccountv3.LoginSettings;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.model.ttaccountv3.UserSession;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.push.DeviceIdReporter;
import com.midalin.ttaccountv3.push.UmengPushManager;
import com.midalin.ttaccountv3.thirdparty.QqLoginManager;
import com.midalin.ttaccountv3.thirdparty.WeiboLoginManager;

/**
 * 天通号登录：第三方（QQ、微博）授权后用其账号登录，成功后保存账号与会话并绑定推送设备
 */
public class V3TTLoginActivity extends BaseActivity implements ResponseListener {

	protected static final SessionCache accountCache = SessionCache.getInstance();
	/** 0 手机号, 1 QQ, 2 微博, 3 微信 */
	int fromSource = 0;
	RequestSender httpReporter;
	AvatarInfo accountResponse = new AvatarInfo();
	UserSession tradeAccount;
	LoginSettings fundAccount;
	QqLoginManager thirdPartyAuthHelper;
	WeiboLoginManager weiboAuthHelper;

	private final int loginRequestType = 1;
	private final int queryRequestType = 3;
	private final String httpUrl = "http://z.tradeservice.example:10811/ospinterface/httpReportServlet";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		httpReporter = new RequestSender(this);
		tradeAccount = accountCache.getUserSession();
		fundAccount = accountCache.getLoginSettings();
		thirdPartyAuthHelper = new QqLoginManager(this);
		thirdPartyAuthHelper.setListener(new TTLoginThirdPartyListener(this));
		weiboAuthHelper = new WeiboLoginManager(this);
		weiboAuthHelper.setListener(new TTLoginSocialLoginListener(this));
	}

	/** 登录后已验证则返回 RESULT_OK，然后关闭 */
	void exitWithResult() {
		if (accountCache.getUserProfile().isVerified()) {
			setResult(RESULT_OK);
		}
		finish();
	}

	/** 重新查询账号信息 */
	void sendAccountQuery() {
		UserProfile account = accountCache.getUserProfile();
		httpReporter.send(ProtocolRequests.getMyInformation(account.getAccount(), account.getMobile(), "301003"), httpUrl, queryRequestType);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		dismissProgressDialog();
		if (!success) {
			DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
			return;
		}
		AccountResponseParser.applyAccountInfo(data);
		UserProfile account = accountCache.getUserProfile();
		if (account.getCode() != 1) {
			DialogUtils.showToast(this, account.getMessage());
		} else if (requestCode == loginRequestType) {
			PreferenceUtils.putString(this, "spkey_logon_ttaccount_account", account.getAccount());
			PreferenceUtils.putString(this, "spkey_logon_ttaccount_session", account.getMobile());
			// 将推送设备号和账号对应起来 //
			String devId = PreferenceUtils.getString(this, "spkey_msg_push_dev_id", "");
			if (!TextUtils.isEmpty(devId) && !TextUtils.isEmpty(account.getAccount())) {
				new DeviceIdReporter(this).uploadDeviceId(devId, account.getAccount());
				UmengPushManager.getInstance(this).addAliases();
			}
			exitWithResult();
		} else if (requestCode == queryRequestType) {
			exitWithResult();
		}
	}
}
