/*
 * Collects listing and product-name choices from the cached contracts and lets the user pick one
 * of each through two split views, plus a direction through three text buttons. loadOptions must
 * run before the adapters are built, because they wrap the static option arrays it fills.
 * onItemClick then maps a tapped position back into the same arrays. The chosen values are kept in
 * selectedListing, selectedName and selectedDirection for the click listeners. Back first closes
 * an open tip popup before it leaves the screen.
 */
package com.midalin.trade.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.view.V3SplitView;
import com.midalin.trade.view.V3TipsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 筛选过滤
 *
 * @ClassName: V3ListingFilterActivity
 */

public class V3ListingFilterActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private V3SplitView listingSplitView, nameSplitView;
	private V3TipsView tipsView;
	RadioButton rescRadio;
	TextView directionAllText, directionBuyText, directionSellText;
	Drawable pressedDrawable, normalDrawable;
	private CacheManager cache = CacheManager.getInstance();

	/**
	 * Static, so each new instance overwrites the arrays; positions in onItemClick are valid only
	 * against the arrays the current adapters wrap.
	 */
	private static String[] listingOptions, nameOptions, directionOptions;

	/**
	 * Both default to the same "全部" label that the result screen treats as matching anything.
	 */
	String selectedListing = "全部", selectedName = "全部";
	/**
	 * 0 is the direction value that the result screen reads as any direction.
	 */
	int selectedDirection = 0;

	View.OnClickListener clickListener = new ListingFilterDirectionClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_layout_listing_filter);

		// With isFrom 1 the screen does not listen for v3_finish, yet onDestroy still unregisters.
		if (getIntent().getIntExtra("isFrom", 0) != 1) {
			registerActionReceiver("v3_finish");
		}

		// tip
		tipsView = (V3TipsView) findView(IdRes.tv_help);
		tipsView.setContentTextHtml(getString(TradeStringIds.v3_tip_filter));

		// btns
		findButton(IdRes.btn_filt_listing).setOnClickListener(
				new ListingFilterClickListener(this));

		// rescRadio
		rescRadio = (RadioButton) findView(IdRes.rb_resc);

		// splitViews
		listingSplitView = (V3SplitView) findView(IdRes.sv_listing);
		nameSplitView = (V3SplitView) findView(IdRes.sv_name);
		// Must come before the adapters below, which are built over listingOptions and
		// nameOptions.
		loadOptions();
		ArrayAdapter<String> listingAdapter = new ArrayAdapter<String>(this,
				LayoutIds.v3_select_popupwindow_item, IdRes.text, listingOptions);
		ArrayAdapter<String> nameAdapter = new ArrayAdapter<String>(this,
				LayoutIds.v3_select_popupwindow_item, IdRes.text, nameOptions);
		listingSplitView.setAdapter(listingAdapter);
		nameSplitView.setAdapter(nameAdapter);
		listingSplitView.setOnItemClickListener(this);
		nameSplitView.setOnItemClickListener(this);

		directionAllText = (TextView) findViewById(IdRes.direction_all_text);
		directionAllText.setOnClickListener(clickListener);
		directionBuyText = (TextView) findViewById(IdRes.direction_buy_text);
		directionBuyText.setOnClickListener(clickListener);
		directionSellText = (TextView) findViewById(IdRes.direction_sell_text);
		directionSellText.setOnClickListener(clickListener);
		// Pressed and normal backgrounds for the direction buttons, loaded after those buttons are
		// wired.
		pressedDrawable = getResources().getDrawable(DrawableResources.v3_choice_press);
		normalDrawable = getResources().getDrawable(DrawableResources.v3_choice);
	}

	/******************************** 界面关闭 ********************************/
	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
	}

	/**** 加载选项 *****/
	private void loadOptions() {
		List<String> listingList = new ArrayList<String>();
		List<String> nameList = new ArrayList<String>();
		// "全部" is added first, so it always sits at position 0 in both option lists.
		listingList.add("全部");
		nameList.add("全部");
		// get items
		ContractCache contractCache = cache.getContractCache();
		List<ContractInfo> list = null;
		if (cache.getUserInfo().isListingMode()) {
			list = contractCache.getContracts();
		} else {
			list = contractCache.getContracts();
		}
		if(list!=null){
			// Sorts the list that getContracts returned in place, using ContractInfo's natural
			// order, so the options appear in that order.
			Collections.sort(list);
		}		
		// List.contains keeps only the first occurrence of each value; for example, listing ids A,
		// A, B give the options 全部, A, B.
		for (ContractInfo ci : list) {

			if (!listingList.contains(ci.getOtherId())) {
				listingList.add(ci.getOtherId());
			}
			if (!nameList.contains(ci.getName())) {
				nameList.add(ci.getName());
			}

		}
		listingOptions = new String[listingList.size()];
		nameOptions = new String[nameList.size()];
		listingList.toArray(listingOptions);
		nameList.toArray(nameOptions);
		directionOptions = new String[] { "全部", "收货（买）", "交货（卖）" };
	}

	/**** 单击item 回调 ****/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// parent is compared by identity with each split view's list, so a tap updates only the
		// choice for the list that raised it.
		if (listingSplitView.getListView() == parent) {
			Log.e("onItemClick", listingOptions[position]);
			listingSplitView.setString(listingOptions[position]);
			selectedListing = listingOptions[position];
		}
		if (nameSplitView.getListView() == parent) {
			Log.e("onItemClick", nameOptions[position]);
			nameSplitView.setString(nameOptions[position]);
			selectedName = nameOptions[position];
		}
	}

	/******************************** 关闭补丁 主要是针对关闭 tip对话框********************************/
	@Override
	public void onBackPressed() {
		// The first back press only closes an open tip popup; the next one leaves the screen.
		if (tipsView.isPopupShowing()) {
			tipsView.dismissPopup();
			return;
		}
		super.onBackPressed();
	}
}
