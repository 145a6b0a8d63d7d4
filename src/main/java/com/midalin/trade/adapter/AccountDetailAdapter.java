/*
 * Binds a list of AccountItem rows, each a label and a value, into a two-text row layout. The
 * label comes from the item. The value depends on the item's key: EQT, RF, FUNDS_RISK and UF read
 * figures from the static AccountSummary, and any other key is looked up in the
 * AccountStatusCache. A key with no cached status shows "--". setItems replaces the list and the
 * cache together.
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
import com.midalin.core.model.http.AccountItem;
import com.midalin.core.model.http.AccountStatusCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.math.BigDecimal;
import java.util.List;

/**
 * 总账户信息
 */
public class AccountDetailAdapter extends BaseAdapter {

	/**
	 * Rows in display order. getCount and getView read it directly, so it must be non-null.
	 */
	private List<AccountItem> items;
	private Context context;
	/**
	 * Supplies values for every key other than the four fixed ones. The constructor overwrites
	 * this initial empty cache with the one passed in.
	 */
	private AccountStatusCache productMap = new AccountStatusCache();
	
	public AccountDetailAdapter(Context context, List<AccountItem> items, AccountStatusCache productMap) {
		this.context = context;
		this.items = items;
		this.productMap = productMap;
	}

	/**
	 * 设置列表数据
	 * @param items
	 * @param productMap
	 */
	public void setItems(List<AccountItem> items, AccountStatusCache productMap) {
		// Only swaps the references. The list redraws after notifyDataSetChanged is called on this
		// adapter.
		this.items = items;
		this.productMap = productMap;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder = null;
		// Views are looked up only for a freshly inflated row. A recycled row reuses the holder
		// stored as its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_account_detail_item, null);
			TextView keyView = (TextView) convertView.findViewById(IdRes.key);
			TextView valueView = (TextView) convertView.findViewById(IdRes.value);
			holder = new DetailHolder(this, keyView, valueView);
			convertView.setTag(holder);
		}else {
			holder = (DetailHolder)convertView.getTag();
		}
		
		holder.keyView.setText(items.get(position).getLabel());
		
		// Every branch also sets the text colour, because a recycled row may still carry red or
		// green from an earlier RF row.
		if(items.get(position).getKey().equals("EQT")) {
			holder.valueView.setText(AccountSummary.getEquity());
			holder.valueView.setTextColor(Color.WHITE);
		}else if(items.get(position).getKey().equals("RF")) {
			holder.valueView.setText(CommonUtils.formatTwoDecimals(String.valueOf(AccountSummary.getFloatingProfit())));
			// BigDecimal.compareTo ignores scale, so a profit of 0.00 counts as zero. For example,
			// -3.5 reaches the less-than branch and is drawn green.
			BigDecimal profit=new BigDecimal(AccountSummary.getFloatingProfit());
			BigDecimal zero=new BigDecimal(0);
			if (profit.compareTo(zero) == 0) {//profit==0.0
				holder.valueView.setTextColor(Color.WHITE);
			}else if (profit.compareTo(zero) > 0) {//profit>0.0
				holder.valueView.setTextColor(Color.RED);
			}else if (profit.compareTo(zero) < 0) {//profit<0.0
				holder.valueView.setTextColor(Color.GREEN);
			}
		}else if(items.get(position).getKey().equals("FUNDS_RISK")) {
			holder.valueView.setText(AccountSummary.getRiskRatio());
			holder.valueView.setTextColor(Color.WHITE);
		}else if(items.get(position).getKey().equals("UF")) {
			holder.valueView.setText(AccountSummary.getAvailableFunds());
			holder.valueView.setTextColor(Color.WHITE);
		}else if(productMap.getStatus(items.get(position).getKey()) != null) {
			holder.valueView.setText(productMap.getStatus(items.get(position).getKey()).getValue());
			holder.valueView.setTextColor(Color.WHITE);
		}else {				
			holder.valueView.setText("--");
			holder.valueView.setTextColor(Color.WHITE);
		}
		
		return convertView;
	}

}
