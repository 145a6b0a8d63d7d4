/*
 * Binds individual holdings into an eight-field row. Fixed fields come from each HoldingInfo, and
 * the product name comes from the shared CacheManager product cache, keyed by product id. The
 * profit is read live from AccountSummary, keyed by holding id, so it reflects that state at bind
 * time. setHoldList swaps the list; the view refreshes once notifyDataSetChanged is called.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class HoldDetailAdapter extends BaseAdapter {

	private List<HoldingInfo> holdList;
	private Context context;
	/**
	 * One CacheManager instance shared by every adapter of this class.
	 */
	private static final CacheManager dataCache = CacheManager.getInstance();
	
	public HoldDetailAdapter(Context context, List<HoldingInfo> holdList) {
		this.context = context;
		this.holdList = holdList;
	}
	
	/**
	 * 设置持仓列表
	 * @param list
	 */
	public void setHoldList(List<HoldingInfo> list) {
		this.holdList = list;
	}

	@Override
	public int getCount() {
		return holdList.size();
	}

	@Override
	public Object getItem(int position) {
		return holdList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HoldDetailViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_hold_detail_item, null);
			TextView holdNoText = (TextView) convertView.findViewById(IdRes.hold_no);
			TextView productText = (TextView) convertView.findViewById(IdRes.products);
			TextView listingPartyText = (TextView) convertView.findViewById(IdRes.listing_party);
			TextView directionText = (TextView) convertView.findViewById(IdRes.direction);
			TextView qtyText = (TextView) convertView.findViewById(IdRes.qty);
			TextView holdPriceText = (TextView) convertView.findViewById(IdRes.hold_price);
			TextView profitText = (TextView) convertView.findViewById(IdRes.profit);
			TextView orderTimeText = (TextView) convertView.findViewById(IdRes.or_t);
			holder = new HoldDetailViewHolder(this, holdNoText, productText, listingPartyText, directionText, qtyText, holdPriceText, profitText, orderTimeText);
			convertView.setTag(holder);
		}else{
			holder = (HoldDetailViewHolder) convertView.getTag();
		}
		
		HoldingInfo hold = holdList.get(position);
		holder.holdNoText.setText(hold.getHoldingId());	// 持仓编号
		// The result of getProduct is dereferenced immediately, so the holding's product id must
		// be present in the product cache.
		String productName = dataCache.getProductCache().getProduct(hold.getProductId()).getName();
		holder.productText.setText(productName);
		holder.listingPartyText.setText(hold.getOtherId());
		// The direction string is parsed as an integer before DirectionUtils turns it into a
		// display name.
		holder.directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(hold.getDirection())));
		holder.qtyText.setText(hold.getQuantity());	// 手数
		holder.holdPriceText.setText(CommonUtils.formatTwoDecimals(hold.getHoldPrice()));	// 持仓价
		// The sign of the profit picks the colour: red above zero, green below, white at zero. For
		// example, -12.5 shows green. -0.0 is neither above nor below zero, so it shows white.
		double profit = AccountSummary.getHoldingProfit(hold.getHoldingId());
		if (profit > 0) {
			holder.profitText.setTextColor(Color.RED);
		}else if (profit < 0) {
			holder.profitText.setTextColor(Color.GREEN);
		}else {
			holder.profitText.setTextColor(Color.WHITE);
		}
		// The double becomes text through String.valueOf before two-decimal formatting. For
		// example, 3.0 is passed on as "3.0".
		String	str = CommonUtils.formatTwoDecimals(String.valueOf(profit));
		holder.profitText.setText(str);
		// The order time is a numeric string, parsed by Long.valueOf and then formatted as a date
		// and time.
		holder.orderTimeText.setText(CommonUtils.formatDateTime(Long.valueOf(hold.getOrderTime())));
		
		return convertView;
	}

}
