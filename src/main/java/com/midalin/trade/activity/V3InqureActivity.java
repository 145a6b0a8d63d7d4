/*
 * Menu screen for the query section. Each entry row is wired to InqureClickListener, and the query
 * methods send a trade request whose reply decides whether a results screen opens. onResponse
 * switches on the request code and treats result code 0 as success. It opens the matching screen
 * only when the returned list is non-empty. Otherwise it toasts a no-records message, the server
 * code and message, a system-busy note on a parse exception or a network-busy note on a failed
 * request. The parsed response is not put into the intent of the opened screen.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ETrustBillResponse;
import com.midalin.core.model.http.HoldingCache;
import com.midalin.core.model.http.HoldingListResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * 查询板块
 *
 * @ClassName: V3InqureActivity
 */
public class V3InqureActivity extends BaseActivity implements
		ResponseListener {
	private Button backButton;
	private RelativeLayout dealQueryLayout, holdQueryLayout, holdTotalLayout, eTrustQueryLayout, trustQueryLayout;
	private TextView userText, environmentText;

	private RequestSender requestHelper;

	/**
	 * These final ints have constant initialisers, which lets onResponse use them as case labels;
	 * each send must pass the code whose case parses its reply.
	 */
	private final int holdingDetailCode = 0, holdingQueryCode = 1, eTrustBillCode = 2, trustQueryListCode = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_inqure);
		// initRequests runs before initViews, so requestHelper exists before any click listener
		// can fire a query.
		initRequests();
		initViews();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/******************************** 初始化 画面 ********************************/
	private void initViews() {
		trustQueryLayout = (RelativeLayout) findViewById(IdRes.trust_query_layout);
		trustQueryLayout.setOnClickListener(clickListener);
		eTrustQueryLayout = (RelativeLayout) findViewById(IdRes.e_trust_query_layout);
		eTrustQueryLayout.setOnClickListener(clickListener);
		dealQueryLayout = (RelativeLayout) findViewById(IdRes.deal_query_layout);
		dealQueryLayout.setOnClickListener(clickListener);
		holdQueryLayout = (RelativeLayout) findViewById(IdRes.hold_query_layout);
		holdQueryLayout.setOnClickListener(clickListener);
		holdTotalLayout = (RelativeLayout) findViewById(IdRes.hold_total_layout);
		holdTotalLayout.setOnClickListener(clickListener);
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		userText = (TextView) findViewById(IdRes.user_text);
		// The account and environment names come from the cached user info, which must be set
		// before this screen opens.
		userText.setText(CacheManager.getInstance().getUserInfo().getAccountName());
		environmentText = (TextView) findViewById(IdRes.environment_text);
		environmentText.setText(CacheManager.getInstance().getUserInfo().getEnvironmentName());
	}

	private void initRequests() {
		// Only v3_finish is registered here, and onDestroy unregisters it.
		registerActionReceiver("v3_finish");
		requestHelper = new RequestSender(this);
	}

	/******************************** HTTP ********************************/
	final void queryETrustBill() {
		showProgressDialog();
		// The literal arguments go to buildTrustQueryRequest unchanged; the reply is handled under
		// eTrustBillCode, and a non-empty result opens V3ETrustBillActivity.
		requestHelper.send(
				OrderProtocol.buildTrustQueryRequest("", "", "", "", "10000", "2", "1", "1", ""),
				AppConfig.tradeUrl, eTrustBillCode);
	}

	final void queryHoldingDetail() {
		showProgressDialog();
		// The reply is handled under holdingDetailCode, and a non-empty result opens
		// V3HoldingDetailActivity.
		requestHelper.send(
				OrderProtocol.buildListingHoldingQuery("", "", "10000"),
				AppConfig.tradeUrl, holdingDetailCode);
	}

	final void queryHoldingList() {
		showProgressDialog();
		// The reply is handled under holdingQueryCode, and a non-empty list opens
		// V3HoldingQueryActivity in its normal mode.
		requestHelper.send(
				OrderProtocol.buildHoldingQuery("", "10000"),
				AppConfig.tradeUrl, holdingQueryCode);
	}

	/******************************** HTTP 回调 ********************************/
	@Override
	public void onResponse(boolean successful, byte[] data, int requestCode) {
		switch (requestCode) {
		// holding
		case holdingDetailCode:
			if (successful) {
				try {
					HoldingCache holdingCache = (HoldingCache) ResponseParser3.parseHoldingDetail(data);
					if (holdingCache.getCode() == 0) {
						if (holdingCache.getHoldings().size() == 0) {
							DialogUtils.showToast(V3InqureActivity.this, "未找到记录");
							// This break leaves the whole switch, not just the if, so the
							// dismissProgressDialog call after the switch still runs.
							break;
						}
						startActivity(new Intent(V3InqureActivity.this, V3HoldingDetailActivity.class));
					} else {
						DialogUtils.showToast(V3InqureActivity.this,
								holdingCache.getCode() + "\n" + holdingCache.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A parse or cast failure lands here and shows system busy; a failed request
					// (successful false) shows network busy instead.
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;

		case holdingQueryCode:
			if (successful) {
				try {
					HoldingListResponse holdingListResponse = (HoldingListResponse) ResponseParser3.parseHoldingList(data);
					if (holdingListResponse.getCode() == 0) {
						if (holdingListResponse.getList().size() == 0) {
							DialogUtils.showToast(V3InqureActivity.this, "未找到记录");
							break;
						}
						Intent intent = new Intent(this,
								V3HoldingQueryActivity.class);
						Bundle bundle = new Bundle();
						// Type 1 gives the normal holding list in V3HoldingQueryActivity; type 2
						// would switch it to product selection.
						bundle.putInt("type", 1);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						DialogUtils.showToast(V3InqureActivity.this,
								holdingListResponse.getCode() + "\n" + holdingListResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;

		// trust
		case trustQueryListCode:
			// Parsed the same way as eTrustBillCode; the only difference is that a non-empty
			// result opens V3TrustQueryListActivity.
			if (successful) {
				try {
					ETrustBillResponse eTrustBillResponse = ResponseParser3
							.parseTrustBills(data);
					if (eTrustBillResponse.getCode() == 0) {
						if (eTrustBillResponse.getItems().size() == 0) {
							DialogUtils.showToast(V3InqureActivity.this, "未找到记录");
							break;
						}
						startActivity(new Intent(V3InqureActivity.this, V3TrustQueryListActivity.class));
					} else {
						DialogUtils.showToast(V3InqureActivity.this,
								eTrustBillResponse.getCode() + "\n" + eTrustBillResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;

		// eTrustBill
		case eTrustBillCode:
			if (successful) {
				try {
					ETrustBillResponse eTrustBillResponse = ResponseParser3
							.parseTrustBills(data);
					if (eTrustBillResponse.getCode() == 0) {
						if (eTrustBillResponse.getItems().size() == 0) {
							DialogUtils.showToast(V3InqureActivity.this, "未找到记录");
							break;
						}
						startActivity(new Intent(V3InqureActivity.this, V3ETrustBillActivity.class));
					} else {
						DialogUtils.showToast(V3InqureActivity.this,
								eTrustBillResponse.getCode() + "\n" + eTrustBillResponse.getMessage());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				showNetworkBusy();
			}
			break;

		default:
			break;
		}
		// Runs for every request code, including default and cases left early by break, so each
		// reply closes the dialog its query opened.
		dismissProgressDialog();
	}

	View.OnClickListener clickListener = new InqureClickListener(this);
}
