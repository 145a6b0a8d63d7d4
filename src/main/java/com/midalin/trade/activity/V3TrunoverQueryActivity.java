/*
 * Collects filters for a turnover query, sends it, and opens the result list only when the server
 * finds records. initData builds the product and holder choice arrays with an all-entries item at
 * index 0, and showPopup shows such an array just below a button. The package-private fields let
 * the listener objects created here read and change goodsId, orderId, buyFlag and tradeType.
 * requestQuery sends those four values with command 0. onResponse handles that command by closing
 * the progress dialog and then either showing a toast or starting V3TrunoverQueryListActivity with
 * the same filters.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CurrencyResponse;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.TurnoverResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.adapter.StringArrayAdapter;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.view.V3TipsView;

import java.util.Collections;
import java.util.List;

/**
 * 成交查询界面
 */
public class V3TrunoverQueryActivity extends BaseActivity implements ResponseListener {
	private Button backButton;
	
	Button goodsNameButton;
	Button orderIdButton;
	
	private Button queryButton;
	private Button resetButton;
	
	TextView directionAllText;
	TextView directionBuyText;
	TextView directionSellText;
	TextView tradeTypeAllText;
	TextView delistText;
	TextView buybackText;
	
	private V3TipsView tipsView;
	private RequestSender requestHelper;
	
	private StringArrayAdapter popupAdapter;
	PopupWindow popupWindow;
	
	private static final CacheManager cache = CacheManager.getInstance();
	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so the
	 * product and currency responses must already be in CacheManager; a null response throws at
	 * that point.
	 */
	private ProductListResponse goodsResult = cache.getProductCache();
	List<ProductInfo> goodsItems = goodsResult.getProducts();
	private CurrencyResponse holderResult = cache.getCurrencyResponse();
	List<String> holderList = holderResult.getHolderNames();
	
	// 备选值:产品名称、持牌方
	String[] goodsNames;
	String[] holderIds;
	
	/**
	 * Filter values sent by requestQuery; each stays an empty string until it is changed.
	 */
	String goodsId = "";
	String orderId = "";
	String buyFlag = "";
	String tradeType = "";
	
	Drawable pressedIcon;
	Drawable normalIcon;
	
	/**
	 * One listener instance serves every button and option text wired in initViews.
	 */
	View.OnClickListener clickListener = new TurnoverQueryClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_trunover_query);

		registerActionReceiver("v3_finish");
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}
	
	private void initData() {
		requestHelper = new RequestSender(this);
		popupAdapter = new StringArrayAdapter(this, new String[0]);
		
		// 产品名称
		goodsNames = new String[goodsItems.size() + 1];
		// Index 0 is the all-products entry, so item i of goodsItems sits at goodsNames[i + 1];
		// three products give an array of four.
		goodsNames[0] = "全部";
		for (int i = 1; i < goodsItems.size() + 1; i++) {
			goodsNames[i] = goodsItems.get(i - 1).getName();
		}

		// 持牌方
		Collections.sort(holderList);
		// Holder names, sorted in natural String order on the line above, are copied behind the
		// same all-entries item at index 0.
		holderIds = new String[holderList.size() + 1];
		holderIds[0] = "全部";
		for (int i = 1; i < holderList.size() + 1; i++) {
			holderIds[i] = holderList.get(i - 1);
		}
		
		pressedIcon = getResources().getDrawable(DrawableResources.v3_choice_press);
		normalIcon = getResources().getDrawable(DrawableResources.v3_choice);
	}

	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(clickListener);
		
		goodsNameButton = (Button) findViewById(IdRes.goods_name_btn);
		goodsNameButton.setOnClickListener(clickListener);
		
		orderIdButton = (Button) findViewById(IdRes.order_id_btn);
		orderIdButton.setOnClickListener(clickListener);
		
		queryButton = (Button) findViewById(IdRes.query_button);
		queryButton.setOnClickListener(clickListener);
		
		resetButton = (Button) findViewById(IdRes.reset_button);
		resetButton.setOnClickListener(clickListener);
		
		directionAllText = (TextView) findViewById(IdRes.direction_all_text);
		directionAllText.setOnClickListener(clickListener);
		
		directionBuyText = (TextView) findViewById(IdRes.direction_buy_text);
		directionBuyText.setOnClickListener(clickListener);
		
		directionSellText = (TextView) findViewById(IdRes.direction_sell_text);
		directionSellText.setOnClickListener(clickListener);
		
		tradeTypeAllText = (TextView) findViewById(IdRes.trde_type_all_text);
		tradeTypeAllText.setOnClickListener(clickListener);
		
		delistText = (TextView) findViewById(IdRes.delist_text);
		delistText.setOnClickListener(clickListener);
		
		buybackText = (TextView) findViewById(IdRes.buyback_text);
		buybackText.setOnClickListener(clickListener);
		
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getString(TradeStringIds.v3_tip_trunover_query));
	}
	
	/**
	 * 弹出持牌方，和产品名称选择栏
	 * 
	 * @param anchor
	 * @param values
	 */
	void showPopup(Button anchor, String[] values,final int v) {
		// A new content view is inflated on each call, while popupAdapter is shared and only has
		// its values replaced.
		View view = LayoutInflater.from(this).inflate(LayoutIds.v3_select_popupwindow, null);
		ListView listview = (ListView) view.findViewById(IdRes.listview);
		popupAdapter.setValues(values);
		listview.setAdapter(popupAdapter);
		listview.setOnItemClickListener(new TurnoverQueryPickerItemClickListener(this,v));

		// A window is built only when none is showing. Its size is the anchor's width by three
		// anchor heights, so a 300 by 40 anchor gives a 300 by 120 popup.
		if (popupWindow == null || !popupWindow.isShowing()) {
			popupWindow = new PopupWindow(view, anchor.getWidth(), anchor.getHeight() * 3);
		}
		// Screen position of the anchor's top-left corner; adding the anchor height places the
		// popup just below it.
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Some platform releases dismiss a PopupWindow on an outside touch only when it has a
		// background, which the empty BitmapDrawable supplies.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
	}
	
	/**
	 * The progress dialog shown here is closed on every path of onResponse for command 0.
	 */
	final void requestQuery() {
		showProgressDialog();
		byte[] data = null;
		// Only buyFlag, goodsId, tradeType and orderId vary; the other two arguments are fixed.
		data = OrderProtocol.buildQueryRequest(buyFlag, goodsId, "0", tradeType, orderId,"10000");
		// Command 0 comes back as the command argument of onResponse.
		requestHelper.send(data, AppConfig.tradeUrl, 0);
	}

	/**
	 * A failed send shows the network-busy message and a parse exception the system-busy message.
	 * A non-zero code shows a toast of the code and the message on two lines, and code 0 with no
	 * items shows a not-found toast.
	 */
	@Override
	public void onResponse(boolean success, byte[] data, int command) {
		switch (command) {
		case 0:// 成交查询
			if (success) {
				try {
					TurnoverResponse response = ResponseParser3.parseTurnoverList(data);
					if (response.getCode() == 0) {
						dismissProgressDialog();
						if (response.getItems().size() == 0) {
							DialogUtils.showToast(this, "未找到记录");
						} else {
							// Only the filters are passed, not the records; the extra keys must
							// match those V3TrunoverQueryListActivity.initData reads.
							Intent intent = new Intent(this,V3TrunoverQueryListActivity.class);
							intent.putExtra("goodsId", goodsId);
							intent.putExtra("order_id", orderId);
							intent.putExtra("buyflag", buyFlag);
							intent.putExtra("tradeType", tradeType);
							startActivity(intent);
						}
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, response.getCode()+ "\n" + response.getMessage());
					}
				} catch (Exception e) {
					dismissProgressDialog();
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		default:
			break;
		}
	}
}
