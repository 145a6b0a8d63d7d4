/*
 * Fills a ListView with contracts from the contract cache: the trade contracts when the user is
 * logged in, and the air listings otherwise. initData subscribes to the "v3_quotationUpdate"
 * action and builds the adapter before initViews binds that adapter to the list, so the order of
 * the two calls in onCreate matters. At creation, the same list is also handed to
 * QuoteSubscriptionRegistry. Each onQuotationUpdated rebuilds the rows from the cache. onDestroy
 * unregisters the receiver and clears the registry's listing ids.
 */
package com.midalin.mobilev3.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.UserInfo;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.adapter.ListingEditAdapter;
import com.midalin.trade.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the listings (the trade listings when logged in, else the main market's quoted listings) and refreshes them
 * whenever a quotation update is broadcast.
 */
public class V3AddDeleteListingActivity extends BaseActivity {
	private Button backButton;
	private ListView listView;
	ListingEditAdapter listingAdapter;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_add_delete_listing);
		initData();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		// Undoes the registration made in initData; the registry's listing ids are cleared only
		// after super.onDestroy has run.
		unregisterActionReceiver();
		super.onDestroy();
		QuoteSubscriptionRegistry.getInstance().clearListingIds();
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		// Runs the base handling first, then rebuilds the rows from the cache, so every update
		// shows the cache as it is at that moment.
		refreshList();
	}
	
	private void initData(){
		// Subscribes this screen to "v3_quotationUpdate" broadcasts; the matching unregister is in
		// onDestroy.
		registerActionReceiver("v3_quotationUpdate");
		prefs = this.getSharedPreferences("v3_midalin", Context.MODE_PRIVATE);
		initAdapter();
	}

	/**
	 * Copies the cache's contracts into a new ArrayList; the registry and the adapter both receive
	 * that same list object.
	 */
	private void initAdapter() {
		ContractCache contracts = CacheManager.getInstance().getContractCache();		
		ArrayList<ContractInfo> listings = new ArrayList<ContractInfo>();
		
		UserInfo userInfo = CacheManager.getInstance().getUserInfo(); 
		List<ContractInfo> tempList = new ArrayList<ContractInfo>();
		List<String> listingIdList = new ArrayList<String>();
		// Logged-in users get getContracts(), everyone else getAirListings(); an empty source
		// gives an empty screen and an empty registry list.
		if (userInfo.isLoggedIn()) {
			tempList = contracts.getContracts();
			for(int i = 0;i < tempList.size();i++){
				listings.add(tempList.get(i));
				listingIdList.add(tempList.get(i).getCode());
			}
		} else {
			tempList = contracts.getAirListings();
			for(int i = 0;i < tempList.size();i++){
				listings.add(tempList.get(i));
				listingIdList.add(tempList.get(i).getCode());
			}
		}
		
		QuoteSubscriptionRegistry.getInstance().setContracts(listings);
		
		// initViews hands this adapter to the ListView, so it must be created before initViews
		// runs.
		listingAdapter = new ListingEditAdapter(this, listings);
	}
	
	private void initViews(){		
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(backClickListener);
		listView = (ListView) findViewById(ViewIds.listview);	
		listView.setAdapter(listingAdapter);
		listView.setOnItemClickListener(new ListingItemClickListener(this));
	}
	
	/**
	 * Repeats initAdapter's choice of source but only updates the adapter; the registry keeps the
	 * list it was given at creation.
	 */
	private void refreshList(){
		ContractCache contracts = CacheManager.getInstance().getContractCache();				
		ArrayList<ContractInfo> listings = new ArrayList<ContractInfo>();
		
		UserInfo userInfo = CacheManager.getInstance().getUserInfo();
		
		List<ContractInfo> tempList = new ArrayList<ContractInfo>();
		if (userInfo.isLoggedIn()) {
			tempList = contracts.getContracts();
			for(int i = 0;i < tempList.size();i++){
				listings.add(tempList.get(i));
			}
		} else {
			tempList = contracts.getAirListings();
			for(int i = 0;i < tempList.size();i++){
				listings.add(tempList.get(i));
			}
		}
		
		// Without notifyDataSetChanged the ListView would keep drawing the old rows.
		listingAdapter.setListings(listings);
		listingAdapter.notifyDataSetChanged();		
	}

	View.OnClickListener backClickListener = new AddDeleteListingClickListener(this);
}
