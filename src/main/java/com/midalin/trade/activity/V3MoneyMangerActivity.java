/*
 * Money-management menu screen: it shows the cached user id and environment name, a help text, and
 * six tappable rows plus a back button, all handled by one MoneyManagerClickListener.
 * queryCapitalInfo shows a progress dialog and sends a funds-info request with request code 0 to
 * the money server. onResponse opens V3CapitalBankInfoActivity when the parsed reply has code 0.
 * The "v3_finish" receiver registered in initCommon is removed in onDestroy.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BankInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.view.V3TipsView;

import java.util.List;

public class V3MoneyMangerActivity extends BaseActivity implements ResponseListener {

	private V3TipsView tipsView;
	private CacheManager cache = CacheManager.getInstance();

	private RelativeLayout moneyUserInfoLayout;

	private RelativeLayout capitalOperateLayout;

	private RelativeLayout changePasswordLayout;

	private RelativeLayout capitalQueryLayout;

	private RelativeLayout bankQueryLayout;

	private RelativeLayout forgotPwdLayout;

	private RequestSender requester;

	private Button backButton;

	private TextView userIdText;

	private TextView environmentText;

	/**
	 * Read from the cached bank-list response when the activity object is constructed, before
	 * onCreate runs.
	 */
	List<BankInfo> accountList = cache.getBankListResponse().getBanks();

	/**
	 * Built with this activity; the same instance handles the back button and all six rows.
	 */
	View.OnClickListener clickListener = new MoneyManagerClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_in_out_money);
		// initCommon runs before initViews, so the requester exists by the time any row gets its
		// listener.
		initCommon();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	private void initCommon() {
		registerActionReceiver("v3_finish");
		requester = new RequestSender(this);
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		userIdText = (TextView) findViewById(IdRes.userid_text);
		userIdText.setText(CacheManager.getInstance().getUserInfo().getUserId());
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(CacheManager.getInstance().getUserInfo().getEnvironmentName());
		moneyUserInfoLayout = (RelativeLayout) findViewById(IdRes.money_usrinfo);
		moneyUserInfoLayout.setOnClickListener(clickListener);
		capitalOperateLayout = (RelativeLayout) findViewById(IdRes.capital_operite);
		capitalOperateLayout.setOnClickListener(clickListener);
		changePasswordLayout = (RelativeLayout) findViewById(IdRes.change_password_layout);
		changePasswordLayout.setOnClickListener(clickListener);
		capitalQueryLayout = (RelativeLayout) findViewById(IdRes.capital_query);
		capitalQueryLayout.setOnClickListener(clickListener);
		bankQueryLayout = (RelativeLayout) findViewById(IdRes.bank_query_layout);
		bankQueryLayout.setOnClickListener(clickListener);
		forgotPwdLayout = (RelativeLayout) findViewById(IdRes.forgot_pwd_layout);
		forgotPwdLayout.setOnClickListener(clickListener);
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getResources().getString(TradeStringIds.v3_capitalmgralert_alert));
	}

	/**
	 * 查询银行信息
	 */
	final void queryCapitalInfo() {
		showProgressDialog();
		// Request code 0 matches the only case handled in onResponse.
		requester.send(MoneyRequestBuilder.buildMarketFundsInfoRequest(), AppConfig.moneyServer, 0);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int reqCode) {
		// A reply with a non-zero code does nothing visible. A parse exception shows system busy,
		// and a transport failure shows network busy.
		switch (reqCode) {
		case 0:
			if (success) {
				try {
					if (MoneyResponseParser.parseBankAccounts(data).getCode() == 0) {
						Intent intent = new Intent(this, V3CapitalBankInfoActivity.class);
						startActivity(intent);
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
		// Dismissed after the switch, so the dialog closes for every reply, including replies with
		// unknown request codes.
		dismissProgressDialog();
	}

}
