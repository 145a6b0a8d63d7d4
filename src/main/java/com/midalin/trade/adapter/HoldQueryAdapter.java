/*
 * Binds aggregated holdings into a row of other id, product, quantity, direction, two average
 * prices, buyback price and profit. Each bind reads several shared sources. The CacheManager
 * product cache supplies the name, and the QuoteCache supplies the current sell price by listing
 * id. AccountSummary supplies the profit. The static queryType on V3HoldingQueryActivity decides
 * whether the buyback column is hidden. setQueryList swaps the list, which shows after
 * notifyDataSetChanged.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.activity.V3HoldingQueryActivity;

import java.util.List;

/**
 * 持仓查询Adapter
 */
public class HoldQueryAdapter extends BaseAdapter {
	
	private Context context;
	private List<HoldingItem> queryList;
	/**
	 * One CacheManager instance shared by every adapter of this class. priceMap below is taken
	 * from it.
	 */
	private static final CacheManager dataCache = CacheManager.getInstance();
	/**
	 * The quote cache reference is taken once when the adapter is created; buyback prices are read
	 * through it on every bind.
	 */
	private QuoteCache priceMap = dataCache.getQuoteCache();
	
	public HoldQueryAdapter(Context context, List<HoldingItem> queryList) {
		this.context = context;
		this.queryList = queryList;
	}
	
	/**
	 * 设置列表数据
	 * @param list
	 */
	public void setQueryList(List<HoldingItem> list) {
		this.queryList = list;
	}

	@Override
	public int getCount() {
		// The list must be non-null. Its current size is read on every call.
		return queryList.size();
	}

	@Override
	public Object getItem(int position) {
		return queryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldQueryViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_hold_query_item, null);
			TextView memberIdText = (TextView) convertView.findViewById(IdRes.memberid);
			TextView productText = (TextView) convertView.findViewById(IdRes.products);
			TextView qtyText = (TextView) convertView.findViewById(IdRes.qty);
			TextView directionText = (TextView) convertView.findViewById(IdRes.direction);
			TextView aveHoldPriceText = (TextView) convertView.findViewById(IdRes.ave_hold_price);
			TextView zhaiPriceText = (TextView) convertView.findViewById(IdRes.zhai_price);
			TextView buybackPriceText = (TextView) convertView.findViewById(IdRes.buyback_price);
			TextView profitText = (TextView) convertView.findViewById(IdRes.profit);
			LinearLayout buybackLayout = (LinearLayout) convertView.findViewById(IdRes.huigoulayout);
			holder = new HoldQueryViewHolder(this, memberIdText, productText, qtyText, directionText, aveHoldPriceText, zhaiPriceText, buybackPriceText, profitText, buybackLayout);
			convertView.setTag(holder);
		}else{
			holder = (HoldQueryViewHolder) convertView.getTag();
		}
		
		// 查询类型为2时隐藏回购价一栏
		if (V3HoldingQueryActivity.queryType == 2) {
			holder.buybackLayout.setVisibility(View.GONE);
		}
		
		HoldingItem hold = queryList.get(position);
		holder.memberIdText.setText(hold.getOtherId());
		// getProduct's result is used without a check, so the product code must be present in the
		// product cache.
		String productName = dataCache.getProductCache().getProduct(hold.getProductCode()).getName();
		holder.productText.setText(productName);
		holder.qtyText.setText(hold.getQty());
		// The direction arrives as a numeric string and is parsed with Integer.valueOf before
		// DirectionUtils names it.
		holder.directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(hold.getDirection())));
		
		// TextUtils.isEmpty treats both null and "" as empty. In either case the cell shows "--"
		// and the formatter is never called.
		if (TextUtils.isEmpty(hold.getAvgPrice())) {
			holder.zhaiPriceText.setText("--");
		}else {
			// zhaiPriceText shows getAvgPrice, while aveHoldPriceText below shows getAvgHoldPrice.
			holder.zhaiPriceText.setText(CommonUtils.formatTwoDecimals(hold.getAvgPrice()));
		}
		
		if (TextUtils.isEmpty(hold.getAvgHoldPrice())) {
			holder.aveHoldPriceText.setText("--");			
		}else {			
			holder.aveHoldPriceText.setText(CommonUtils.formatTwoDecimals(hold.getAvgHoldPrice()));
		}
		
		// 回购价
		if (priceMap.getQuote(hold.getListingId()) == null || TextUtils.isEmpty(priceMap.getQuote(hold.getListingId()).getSellPrice())) {
			// Shown when no quote is cached for the listing id, or when its sell price is null or
			// empty. The null test runs first, so getSellPrice is never called on a missing quote.
			holder.buybackPriceText.setText("--");
		}else {
			// The quote's sell price is displayed as the buyback price. For example, a sell price
			// of "101.5" for this listing id is passed through the two-decimal formatter.
			String price1 = priceMap.getQuote(hold.getListingId()).getSellPrice();
			holder.buybackPriceText.setText(CommonUtils.formatTwoDecimals(price1));
		}
		
		// The profit is computed by AccountSummary from the listing id rather than read from the
		// item. Its sign picks the colour: red above zero, green below, white at exactly zero.
		double profit = AccountSummary.calcProfit(hold.getListingId());	// 持仓盈亏
		if (profit > 0) {
			holder.profitText.setTextColor(Color.RED);
		}else if (profit < 0) {
			holder.profitText.setTextColor(Color.GREEN);
		}else {
			holder.profitText.setTextColor(Color.WHITE);
		}
		// The double is converted with String.valueOf, so a value such as 0.0 reaches the
		// formatter as "0.0".
		String	str = CommonUtils.formatTwoDecimals(String.valueOf(profit));
		holder.profitText.setText(str);
						
		return convertView;
	}

	
}
