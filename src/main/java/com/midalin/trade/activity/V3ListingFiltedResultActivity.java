/*
 * Applies the filter once, in onCreate. Each cached contract must match the listing (L) and the
 * name (C) or have "全部" there, must match direction D unless D is 0, and must have a buy-back flag
 * equal to R exactly. The matches feed both the list adapter and the subscription registry, which
 * onDestroy clears again. A tap opens V3DelistingActivity only when isFrom is 2.
 */
package com.midalin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.midalin.core.control.QuoteSubscriptionRegistry;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.adapter.FilterResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cached contracts that match the L, C, D and R extras, and publishes their codes to
 * QuoteSubscriptionRegistry.
 */
public class V3ListingFiltedResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private CacheManager cache = CacheManager.getInstance();
	protected List<ContractInfo> results = new ArrayList<ContractInfo>();
	private FilterResultAdapter resultAdapter;
	private ListView resultListView;
	/**
	 * The value that matches every contract when passed as L or C.
	 */
	private final String allLabel = "全部";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_layout_filter_result_list);
		registerActionReceiver("v3_quotationUpdate");
		registerActionReceiver("v3_finish");
		resultListView = (ListView) findView(IdRes.listview);
		resultListView.setOnItemClickListener(this);

		// get items
		ContractCache contractCache = cache.getContractCache();
		List<ContractInfo> list = null;
		if (cache.getUserInfo().isListingMode()) {
			list = contractCache.getContracts();
		} else {
			list = contractCache.getContracts();
		}

		// get selected
		String l = getIntent().getStringExtra("L");
		String c = getIntent().getStringExtra("C");
		// D defaults to 0, meaning any direction, and R defaults to 1, so with no R extra only
		// contracts whose buy-back flag parses to 1 are kept.
		int d = getIntent().getIntExtra("D", 0);
		int r = getIntent().getIntExtra("R", 1);

		// filt
		List<String> codes = new ArrayList<String>();
		for (ContractInfo ci : list) {
			// allLabel is compared first, so L and C must be non-null unless they equal the label;
			// a missing L or C extra throws here. For example, L "全部", C "X", D 0 and R 1 keep
			// every contract named X with flag 1, in either direction.
			if (allLabel.equals(l) || l.equals(ci.getOtherId())) {
				if (allLabel.equals(c) || c.equals(ci.getName())) {
					// Direction and buy-back flag are text parsed with Integer.valueOf, which
					// throws on non-numeric values.
					if (d == 0
							|| d == Integer
									.valueOf(ci.getDirection())) {
						if (r == Integer
								.valueOf(ci.getBuyBackFlag())) {
							results.add(ci);
							codes.add(ci.getCode());
						}
					}
				}
			}
		}

		QuoteSubscriptionRegistry.getInstance().setContracts(results);

		// display results
		resultAdapter = new FilterResultAdapter(this, results);
		resultListView.setAdapter(resultAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The default 0 and the value 1 both make taps do nothing; only 2 opens the delisting
		// screen.
		int isFrom = getIntent().getIntExtra("isFrom", 0);
		if (isFrom != 1) {
			if (isFrom == 2) {
				// Static fields on V3DelistingActivity are set before it starts, together with the
				// code in QuoteSubscriptionRegistry.
				V3DelistingActivity.contractCode = results.get(position).getCode();
				V3DelistingActivity.marketCode = results.get(position)
						.getMarketId();
				QuoteSubscriptionRegistry.getInstance().register(
						V3DelistingActivity.contractCode);
				startActivityForResult(new Intent(this,
						V3DelistingActivity.class), 0);
			}
		}
	}

	@Override
	public void onQuotationUpdated() {
		super.onQuotationUpdated();
		// Redraws the rows with the latest quotes; results itself is not filtered again.
		resultAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		unregisterActionReceiver();
		super.onDestroy();
		// Clears QuoteSubscriptionRegistry, so the codes set in onCreate last only as long as this screen.
		QuoteSubscriptionRegistry.getInstance().clearListingIds();
	}
}
