/*
 * Lists ProductInfo entries by name in a one-text row. The name view is cached in a
 * GoodsInfoViewHolder stored as the row's tag. The list is held by reference with no setter, so
 * the rows follow whatever that list object contains when the view refreshes.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.ProductInfo;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class GoodsInfoAdapter extends BaseAdapter {

	private Context context;
	private List<ProductInfo> goodsList;
	
	public GoodsInfoAdapter(Context context, List<ProductInfo> goodsList) {
		this.context = context;
		this.goodsList = goodsList;
	}
	
	@Override
	public int getCount() {
		// The list must be non-null. Its size is read afresh on every call.
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsInfoViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_good_info_item, null);
			TextView nameText = (TextView) convertView.findViewById(IdRes.goods_name_text);
			holder = new GoodsInfoViewHolder(this, nameText);
			convertView.setTag(holder);
		}else{
			holder = (GoodsInfoViewHolder) convertView.getTag();
		}
		
		// Each bind reads the product at the position again, so a recycled row always shows the
		// current name.
		ProductInfo goods = goodsList.get(position);
		holder.nameText.setText(goods.getName());
		
		return convertView;
	}
	
}
