/*
 * Queries a bank account's funds through the money server. The bank list comes from the cache, and
 * the first bank is selected by default with its operating hours shown. Tapping the bank text
 * opens a popup list of bank names just below it, and picking one updates selectedBank and the
 * hours. requestQuery shows a progress dialog and sends the request as action 0. onResponse then
 * shows the funds in the result area or toasts the error, clears the password and dismisses the
 * dialog.
 */
package com.midalin.trade.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.AccountInfoResponse;
import com.midalin.core.model.http.BankInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.StringArrayAdapter;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;

/**
 * 银行资金查询界面
 * 
 */
public class V3BankMoneyQueryActivity extends BaseActivity implements ResponseListener {

	private TextView timeText;
	private Button backButton;
	private Button confirmButton;
	private TextView bankText;
	/**
	 * Filled in initData in bankList order, so a popup position indexes both this array and
	 * bankList.
	 */
	private String[] bankNames = new String[] {};
	BankInfo selectedBank = new BankInfo();
	private StringArrayAdapter bankAdapter;
	private PopupWindow bankPopup;
	private TextView resultText;
	private RequestSender requestSender;
	EditText passwordEdit;
	// 查询结果
	private LinearLayout resultLayout;

	private CacheManager cache = CacheManager.getInstance();
	/**
	 * Read at construction. initData takes element 0, so the cached list must hold at least one
	 * bank.
	 */
	private List<BankInfo> bankList = cache.getBankListResponse().getBanks();

	View.OnClickListener clickListener = new BankMoneyQueryClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_bank_money_query);
		initData();
		initViews();
	}

	private void initData() {
		requestSender = new RequestSender(this);
		registerActionReceiver("v3_finish");
		// 传递给下拉列表的值
		bankNames = new String[bankList.size()];
		for (int i = 0; i < bankList.size(); i++) {
			bankNames[i] = bankList.get(i).getBankName();
		}
		selectedBank = bankList.get(0);
		// 银行名称列表
		bankAdapter = new StringArrayAdapter(this, new String[] {});
		selectedBank = bankList.get(0);
	}

	private void initViews() {
		timeText = (TextView) findViewById(IdRes.time_text);
		timeText.setText("注 可操作时间段为（" + selectedBank.getStartTime() + " 至 "
				+ selectedBank.getEndTime() + " )");
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		confirmButton = (Button) findViewById(IdRes.confirm_btn);
		confirmButton.setOnClickListener(clickListener);
		bankText = (TextView) findViewById(IdRes.bank_text);
		bankText.setText(selectedBank.getBankName());
		bankText.setOnClickListener(clickListener);
		passwordEdit = (EditText) findViewById(IdRes.password_edit);
		resultText = (TextView) findViewById(IdRes.txv_query_result);
		resultLayout = (LinearLayout) findViewById(IdRes.llayout_query_result);
	}

	void requestQuery(String bankAccount, String password) {
		showProgressDialog();
		// Action 0 routes the reply to the matching case in onResponse.
		requestSender.send(MoneyRequestBuilder.buildBankFundsRequest(
				bankAccount, password), AppConfig.moneyServer, 0);
	}

	final void showBankPopup() {
		// 利用layoutInflater获得View
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(LayoutIds.v3_select_popupwindow, null);
		// 下拉列表
		ListView listView = (ListView) view.findViewById(IdRes.listview);
		bankAdapter.setValues(bankNames);
		listView.setAdapter(bankAdapter);
		listView.setOnItemClickListener(new BankListItemClickListener(this));
		// 下拉框
		if (bankPopup == null || !bankPopup.isShowing()) {
			bankPopup = new PopupWindow(view, bankText.getWidth(),
					bankText.getHeight() * 3);
		}
		int[] location = new int[2];
		// Screen coordinates of the bank text. The popup's y position adds the text's height so
		// the popup sits directly below it.
		bankText.getLocationOnScreen(location);
		bankPopup.setOutsideTouchable(true);
		bankPopup.setFocusable(true);
		// Setting a background together with outside-touchable lets a touch outside the popup
		// close it.
		bankPopup.setBackgroundDrawable(new BitmapDrawable());
		bankPopup.showAtLocation(bankText, Gravity.NO_GRAVITY, location[0],
				location[1] + bankText.getHeight());

	}

	void selectBank(int index) {
		// The clicked index picks both the displayed name and the BankInfo, which holds because
		// both were built in the same order.
		bankText.setText((String) bankAdapter.getItem(index));
		selectedBank = bankList.get(index);
		timeText.setText("注 可操作时间段为(" + selectedBank.getStartTime() + " 至 "
				+ selectedBank.getEndTime() + " )");
		if (bankPopup != null) {
			if (bankPopup.isShowing()) {
				bankPopup.dismiss();
			}
		}
	}

	@Override
	public void onResponse(boolean error, byte[] values, int action) {
		switch (action) {
			case 0:
				// The parse path runs only when error is true, so true marks a received reply.
				if (error) {
					try {
						AccountInfoResponse response = (AccountInfoResponse) MoneyResponseParser
								.parseAccountInfo(values);

						if (response.getCode() == 0L) {
							if (resultLayout != null) {
								if (resultText != null) {
									resultText.setText(response.getBankFunds());
								}
								if (resultLayout.getVisibility() == View.GONE) {
									resultLayout.setVisibility(View.VISIBLE);
								}
							}
						} else {
							// A non-zero code is shown as the code and the message on separate
							// lines.
							DialogUtils
									.showToast(
											this,
											response.getCode()
													+ "\n"
													+ response
															.getMessage());
						}
					} catch (Exception e) {
						e.printStackTrace();
						showSystemBusy();
					}
				} else {
					showNetworkBusy();
				}
				// The password field is cleared after every action 0 reply, whatever the outcome.
				passwordEdit.setText("");
				break;
		}
		dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}
}
