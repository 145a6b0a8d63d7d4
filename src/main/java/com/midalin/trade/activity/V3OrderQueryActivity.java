/*
 * Builds the filter form for querying trust orders and sends the query. Product names and trade
 * types are read from the cache when the screen is constructed and become option lists for two
 * popups. Tapping the choice texts sets the filter strings buyFlag, tradeType, entrustType and
 * entrustStatus, where an empty string means no filter. The query button sends one request with
 * code 0. onResponse then either shows a toast or opens V3TrustQueryListActivity with the filters
 * in a Bundle. One click listener serves every button and text.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CurrencyResponse;
import com.midalin.core.model.http.ETrustBillResponse;
import com.midalin.core.model.http.ProductInfo;
import com.midalin.core.model.http.ProductListResponse;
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

public class V3OrderQueryActivity extends BaseActivity implements
		ResponseListener {
	/** 商品名称数组 */
	String[] goodsNameOptions;
	/** 交易方式数组 */
	String[] tradeTypeOptions;
	/** 获取缓存实体类实例 */
	private static final CacheManager dataCache = CacheManager.getInstance();
	/** 返回按钮 */
	private Button backButton;
	/** 商品名称按钮 */
	Button goodsNameButton;
	/** 委托号按钮 */
	Button orderIdButton;
	/** 查询按钮 */
	private Button queryButton;
	/** 重置按钮 */
	private Button resetButton;
	/** 买入操作 */
	TextView directionBuyText;
	/** 卖出操作 */
	TextView directionSellText;
	/** 方向全部文本 */
	TextView directionAllText;
	/** 卖出开仓文本 */
	TextView delistText;
	/** 买入平仓文本 */
	TextView buybackText;
	/** 类型全部文本 */
	TextView tradeTypeAllText;
	/** 委托类型全部文本 */
	TextView entrustTypeAllText;
	/** 市价文本 */
	TextView entrustMarketPriceText;
	/** 限价文本 */
	TextView entrustReferPriceText;
	/** 委托状态全部文本 */
	TextView entrustStatusAllText;
	/** 已委托文本 */
	TextView entrustedText;
	/** 已撤单文本 */
	TextView canceledText;
	/** 已成交文本 */
	TextView unfilledText;
	/**
	 * Shared by both popups; showOptionPopup swaps its values in before each show.
	 */
	private StringArrayAdapter optionAdapter;
	/**
	 * Kept between calls so the item handler can dismiss it and a window that is still showing can
	 * be reused.
	 */
	PopupWindow popupWindow;
	private RequestSender requestHelper;
	/** 响应商品类 */
	private ProductListResponse goodsInfo = dataCache.getProductCache();
	/** 商品列表 */
	List<ProductInfo> goodsList = goodsInfo.getProducts();
	/** 获取交易信息类 */
	private CurrencyResponse tradeInfo = dataCache
			.getCurrencyResponse();
	/**
	 * These field initializers run when the activity object is constructed, before onCreate, so
	 * the product and currency caches must already be filled; initData later sorts this list in
	 * place.
	 */
	List<String> tradeTypeList = tradeInfo.getTradeTypeList();
	/**
	 * Filter state shared by the click handlers, the reset button, queryOrders and the Bundle
	 * built in onResponse; "" means the filter is not applied.
	 */
	String buyFlag = "";
	String tradeType = "";
	String entrustType = "";
	String entrustStatus = "";
	String goodsId = "";
	String orderId = "";

	/** 按下图标 */
	Drawable pressedIcon;
	/** 正常图标 */
	Drawable normalIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_order_query);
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
		optionAdapter = new StringArrayAdapter(this, new String[0]);
		// One extra slot holds "全部" at index 0. With 3 products the array is {"全部", name0, name1,
		// name2}, and popup position p > 0 maps back to goodsList item p-1.
		goodsNameOptions = new String[goodsList.size() + 1];
		goodsNameOptions[0] = "全部";
		for (int i = 1; i < goodsList.size() + 1; i++) {
			goodsNameOptions[i] = goodsList.get(i - 1).getName();
		}
		// Collections.sort reorders the list object returned by the cache into natural String
		// order before the options are copied, so option i stays tradeTypeList item i-1.
		Collections.sort(tradeTypeList);
		tradeTypeOptions = new String[tradeTypeList.size() + 1];
		tradeTypeOptions[0] = "全部";
		for (int i = 1; i < tradeTypeList.size() + 1; i++) {
			tradeTypeOptions[i] = tradeTypeList.get(i - 1);
		}
		// The two backgrounds mark a choice as selected (pressed icon, white text) or not selected
		// (normal icon, black text).
		pressedIcon = getResources().getDrawable(
				DrawableResources.v3_choice_press);
		normalIcon = getResources().getDrawable(DrawableResources.v3_choice);
	}

	/**
	 * Every view gets backClickListener, which tells them apart by view id.
	 */
	private void initViews() {
		backButton = (Button) findViewById(IdRes.back_btn);
		backButton.setOnClickListener(backClickListener);
		goodsNameButton = (Button) findViewById(IdRes.goods_name_btn);
		goodsNameButton.setOnClickListener(backClickListener);
		orderIdButton = (Button) findViewById(IdRes.order_id_btn);
		orderIdButton.setOnClickListener(backClickListener);
		queryButton = (Button) findViewById(IdRes.query_button);
		queryButton.setOnClickListener(backClickListener);
		resetButton = (Button) findViewById(IdRes.reset_button);
		resetButton.setOnClickListener(backClickListener);
		directionBuyText = (TextView) findViewById(IdRes.direction_buy_text);
		directionBuyText.setOnClickListener(backClickListener);
		directionSellText = (TextView) findViewById(IdRes.direction_sell_text);
		directionSellText.setOnClickListener(backClickListener);
		directionAllText = (TextView) findViewById(IdRes.direction_all_text);
		directionAllText.setOnClickListener(backClickListener);
		delistText = (TextView) findViewById(IdRes.delist_text);
		delistText.setOnClickListener(backClickListener);
		buybackText = (TextView) findViewById(IdRes.buyback_text);
		buybackText.setOnClickListener(backClickListener);
		tradeTypeAllText = (TextView) findViewById(IdRes.trde_type_all_text);
		tradeTypeAllText.setOnClickListener(backClickListener);
		entrustTypeAllText = (TextView) findViewById(IdRes.entrust_type_all_text);
		entrustTypeAllText.setOnClickListener(backClickListener);
		entrustMarketPriceText = (TextView) findViewById(IdRes.entrust_market_price_text);
		entrustMarketPriceText.setOnClickListener(backClickListener);
		entrustReferPriceText = (TextView) findViewById(IdRes.entrust_refer_price_text);
		entrustReferPriceText.setOnClickListener(backClickListener);
		entrustStatusAllText = (TextView) findViewById(IdRes.entrust_status_all_text);
		entrustStatusAllText.setOnClickListener(backClickListener);
		entrustedText = (TextView) findViewById(IdRes.entrusted_text);
		entrustedText.setOnClickListener(backClickListener);
		canceledText = (TextView) findViewById(IdRes.canceled_text);
		canceledText.setOnClickListener(backClickListener);
		// unfilledText is bound to the trunovered_text id, whose case sets entrustStatus to "8".
		unfilledText = (TextView) findViewById(IdRes.trunovered_text);
		unfilledText.setOnClickListener(backClickListener);
		// The help text is loaded from resources and rendered as HTML.
		V3TipsView tipsView = (V3TipsView) findView(IdRes.tv_help);
		String content = getString(TradeStringIds.v3_tip_delegation_query);
		tipsView.setContentTextHtml(content);
	}

	/**
	 * Shows options in a popup just under anchor. Type 0 is the product button and type 1 the
	 * order ID button, and the chosen row updates that button before the popup closes.
	 */
	void showOptionPopup(Button anchor, final String[] options, final int type) {
		View contentView = LayoutInflater.from(this).inflate(
				LayoutIds.v3_select_popupwindow, null);
		ListView listView = (ListView) contentView
				.findViewById(IdRes.listview);
		optionAdapter.setValues(options);
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String option = options[position];
				switch (type) {
				case 0:
					goodsNameButton.setText(option);
					// Position 0 is "全部" and clears the product filter; position 2, for example,
					// takes goodsList.get(1).getCode(), which matches the name at option 2.
					goodsId = position == 0 ? "" : goodsList.get(position - 1).getCode();
					break;
				case 1:
					// Position 0 sets the text to empty, which the query button then reads as no
					// order ID.
					orderIdButton.setText(position == 0 ? "" : option);
					break;
				}
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		// A new window is built around the freshly inflated list unless the previous window is
		// still showing. It is the anchor's width by three anchor heights, so a 200 by 40 button
		// gives a 200 by 120 window.
		if (popupWindow == null || !popupWindow.isShowing()) {
			popupWindow = new PopupWindow(contentView, anchor.getWidth(),
					anchor.getHeight() * 3);
		}
		int location[] = new int[2];
		anchor.getLocationOnScreen(location);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// A background drawable is set so that, with outside touch enabled, a tap outside the
		// window dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Gravity 0 with absolute screen coordinates puts the window's top-left corner at the
		// anchor's left edge, one anchor height below its top, so it opens right under the button.
		popupWindow.showAtLocation(anchor, 0, location[0], location[1]
				+ anchor.getHeight());
	}

	/**
	 * 查询委托单
	 */
	final void queryOrders(String buyFlag, String goodsId, String orderId,
			String tradeType, String entrustType, String entrustStatus) {
		// Every branch of onResponse dismisses this dialog. The request carries "" as its second
		// field and "0" and "32767" (Short.MAX_VALUE as text) as its fourth and fifth, and it goes
		// out with request code 0.
		showProgressDialog();
		requestHelper.send(OrderProtocol.buildTrustQueryRequest(buyFlag, "", goodsId,
				"0", Integer.toString(Short.MAX_VALUE),
				entrustType, entrustStatus, tradeType, orderId), AppConfig.tradeUrl, 0);
	}

	@Override
	public void onResponse(boolean success, byte[] data, int requestCode) {
		switch (requestCode) {
		case 0:
			if (success) {
				try {
					ETrustBillResponse trustBillResponse = ResponseParser3
							.parseTrustBills(data);
					// Only code 0 counts as success; any other code shows the code and the message
					// in a toast.
					if (trustBillResponse.getCode() == 0) {
						dismissProgressDialog();
						// An empty result keeps the user on this screen with a toast. Otherwise
						// only the filter fields, not the parsed items, are handed to the list
						// screen under these keys.
						if (trustBillResponse.getItems().size() == 0) {
							DialogUtils.showToast(this, "未找到记录");
						} else {
							Intent intent = new Intent(V3OrderQueryActivity.this,
									V3TrustQueryListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("buyflag", buyFlag);
							bundle.putString("goodsId", goodsId);
							bundle.putString("order_id", orderId);
							bundle.putString("tradeType", tradeType);
							bundle.putString("entrustType", entrustType);
							bundle.putString("entrustStatus", entrustStatus);
							intent.putExtras(bundle);
							startActivity(intent);
						}
					} else {
						dismissProgressDialog();
						DialogUtils.showToast(this, trustBillResponse.getCode()
								+ "\n" + trustBillResponse.getMessage());
					}
				} catch (Exception e) {
					// Parse failures and other exceptions close the dialog and show the
					// system-busy notice.
					dismissProgressDialog();
					e.printStackTrace();
					showSystemBusy();
				}
			} else {
				// On a network failure the dialog closes and the network-busy notice shows.
				dismissProgressDialog();
				showNetworkBusy();
			}
			break;
		}
	}

	View.OnClickListener backClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case IdRes.back_btn:
				finish();
				break;
			case IdRes.query_button:
				// The order ID filter is whatever text the order ID button shows at this moment,
				// trimmed.
				orderId = orderIdButton.getText().toString().trim();
				queryOrders(buyFlag, goodsId, orderId, tradeType, entrustType,
						entrustStatus);
				break;
			// Returns the direction, trade type, entrust type and status texts listed here to the
			// normal look. It also sets the product button back to "全部", empties the order ID
			// button and clears buyFlag, goodsId, tradeType, entrustType and entrustStatus.
			case IdRes.reset_button:
				directionAllText.setBackgroundDrawable(normalIcon);
				directionAllText.setTextColor(Color.BLACK);
				directionBuyText.setBackgroundDrawable(normalIcon);
				directionBuyText.setTextColor(Color.BLACK);
				directionSellText.setBackgroundDrawable(normalIcon);
				directionSellText.setTextColor(Color.BLACK);
				delistText.setBackgroundDrawable(normalIcon);
				delistText.setTextColor(Color.BLACK);
				buybackText.setBackgroundDrawable(normalIcon);
				buybackText.setTextColor(Color.BLACK);
				entrustMarketPriceText.setBackgroundDrawable(normalIcon);
				entrustMarketPriceText.setTextColor(Color.BLACK);
				entrustReferPriceText.setBackgroundDrawable(normalIcon);
				entrustReferPriceText.setTextColor(Color.BLACK);
				entrustedText.setBackgroundDrawable(normalIcon);
				entrustedText.setTextColor(Color.BLACK);
				canceledText.setBackgroundDrawable(normalIcon);
				canceledText.setTextColor(Color.BLACK);
				unfilledText.setBackgroundDrawable(normalIcon);
				unfilledText.setTextColor(Color.BLACK);
				goodsNameButton.setText("全部");
				orderIdButton.setText("");
				buyFlag = "";
				goodsId = "";
				tradeType = "";
				entrustType = "";
				entrustStatus = "";
				break;
			case IdRes.goods_name_btn:
				showOptionPopup(goodsNameButton, goodsNameOptions, 0);
				break;
			case IdRes.order_id_btn:
				// The order ID button draws its options from tradeTypeOptions.
				showOptionPopup(orderIdButton, tradeTypeOptions, 1);
				break;
			// Each direction text acts like a radio choice: it takes the pressed look and the
			// other two get the normal look. buyFlag becomes "true", "false" or "" for buy, sell
			// or all.
			case IdRes.direction_buy_text:
				directionBuyText.setBackgroundDrawable(pressedIcon);
				directionBuyText.setTextColor(Color.WHITE);
				directionSellText.setBackgroundDrawable(normalIcon);
				directionSellText.setTextColor(Color.BLACK);
				directionAllText.setBackgroundDrawable(normalIcon);
				directionAllText.setTextColor(Color.BLACK);
				buyFlag = "true";
				break;
			case IdRes.direction_sell_text:
				directionBuyText.setBackgroundDrawable(normalIcon);
				directionBuyText.setTextColor(Color.BLACK);
				directionSellText.setBackgroundDrawable(pressedIcon);
				directionSellText.setTextColor(Color.WHITE);
				directionAllText.setBackgroundDrawable(normalIcon);
				directionAllText.setTextColor(Color.BLACK);
				buyFlag = "false";
				break;
			case IdRes.direction_all_text:
				directionBuyText.setBackgroundDrawable(normalIcon);
				directionBuyText.setTextColor(Color.BLACK);
				directionSellText.setBackgroundDrawable(normalIcon);
				directionSellText.setTextColor(Color.BLACK);
				directionAllText.setBackgroundDrawable(pressedIcon);
				directionAllText.setTextColor(Color.WHITE);
				buyFlag = "";
				break;
			// In the trade type group, all, delist and buyback set tradeType to "", "0" and "1".
			case IdRes.trde_type_all_text:
				tradeTypeAllText.setBackgroundDrawable(pressedIcon);
				tradeTypeAllText.setTextColor(Color.WHITE);
				delistText.setBackgroundDrawable(normalIcon);
				delistText.setTextColor(Color.BLACK);
				buybackText.setBackgroundDrawable(normalIcon);
				buybackText.setTextColor(Color.BLACK);
				tradeType = "";
				break;
			case IdRes.delist_text:
				tradeTypeAllText.setBackgroundDrawable(normalIcon);
				tradeTypeAllText.setTextColor(Color.BLACK);
				delistText.setBackgroundDrawable(pressedIcon);
				delistText.setTextColor(Color.WHITE);
				buybackText.setBackgroundDrawable(normalIcon);
				buybackText.setTextColor(Color.BLACK);
				tradeType = "0";
				break;
			case IdRes.buyback_text:
				tradeTypeAllText.setBackgroundDrawable(normalIcon);
				tradeTypeAllText.setTextColor(Color.BLACK);
				delistText.setBackgroundDrawable(normalIcon);
				delistText.setTextColor(Color.BLACK);
				buybackText.setBackgroundDrawable(pressedIcon);
				buybackText.setTextColor(Color.WHITE);
				tradeType = "1";
				break;
			// In the entrust type group, all, market price and refer price set entrustType to "",
			// "2" and "3".
			case IdRes.entrust_type_all_text:
				entrustTypeAllText.setBackgroundDrawable(pressedIcon);
				entrustTypeAllText.setTextColor(Color.WHITE);
				entrustMarketPriceText.setBackgroundDrawable(normalIcon);
				entrustMarketPriceText.setTextColor(Color.BLACK);
				entrustReferPriceText.setBackgroundDrawable(normalIcon);
				entrustReferPriceText.setTextColor(Color.BLACK);
				entrustType = "";
				break;
			case IdRes.entrust_market_price_text:
				entrustTypeAllText.setBackgroundDrawable(normalIcon);
				entrustTypeAllText.setTextColor(Color.BLACK);
				entrustMarketPriceText.setBackgroundDrawable(pressedIcon);
				entrustMarketPriceText.setTextColor(Color.WHITE);
				entrustReferPriceText.setBackgroundDrawable(normalIcon);
				entrustReferPriceText.setTextColor(Color.BLACK);
				entrustType = "2";
				break;
			case IdRes.entrust_refer_price_text:
				entrustTypeAllText.setBackgroundDrawable(normalIcon);
				entrustTypeAllText.setTextColor(Color.BLACK);
				entrustMarketPriceText.setBackgroundDrawable(normalIcon);
				entrustMarketPriceText.setTextColor(Color.BLACK);
				entrustReferPriceText.setBackgroundDrawable(pressedIcon);
				entrustReferPriceText.setTextColor(Color.WHITE);
				entrustType = "3";
				break;
			// The status "all" choice returns the other three status texts to the normal look and
			// clears entrustStatus; entrusted, canceled and the trunovered text set "2", "6" and
			// "8".
			case IdRes.entrust_status_all_text:
				entrustedText.setBackgroundDrawable(normalIcon);
				entrustedText.setTextColor(Color.BLACK);
				canceledText.setBackgroundDrawable(normalIcon);
				canceledText.setTextColor(Color.BLACK);
				unfilledText.setBackgroundDrawable(normalIcon);
				unfilledText.setTextColor(Color.BLACK);
				entrustStatus = "";
				break;
			case IdRes.entrusted_text:
				entrustedText.setBackgroundDrawable(pressedIcon);
				entrustedText.setTextColor(Color.WHITE);
				canceledText.setBackgroundDrawable(normalIcon);
				canceledText.setTextColor(Color.BLACK);
				unfilledText.setBackgroundDrawable(normalIcon);
				unfilledText.setTextColor(Color.BLACK);
				entrustStatus = "2";
				break;
			case IdRes.canceled_text:
				entrustedText.setBackgroundDrawable(normalIcon);
				entrustedText.setTextColor(Color.BLACK);
				canceledText.setBackgroundDrawable(pressedIcon);
				canceledText.setTextColor(Color.WHITE);
				unfilledText.setBackgroundDrawable(normalIcon);
				unfilledText.setTextColor(Color.BLACK);
				entrustStatus = "6";
				break;
			case IdRes.trunovered_text:
				entrustedText.setBackgroundDrawable(normalIcon);
				entrustedText.setTextColor(Color.BLACK);
				canceledText.setBackgroundDrawable(normalIcon);
				canceledText.setTextColor(Color.BLACK);
				unfilledText.setBackgroundDrawable(pressedIcon);
				unfilledText.setTextColor(Color.WHITE);
				entrustStatus = "8";
				break;
			default:
				break;
			}
		}
	};
}
