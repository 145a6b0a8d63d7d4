/*
 * Binds fund-status records into a one-text row showing each record's formatted clear date. The
 * constructor keeps the context, the list and its current size only when the list is non-null.
 * getView writes text only for positions below that stored size.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.FundRecord;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

/**
 * 资金状况适配器
 */
public class FundsStatusAdapter extends BaseAdapter {

	private Context context;
	private List<FundRecord> statuses;
	/**
	 * Size stored at construction. It is 0 when the list was null, and getCount also returns 0 in
	 * that case.
	 */
	private int count = 0;
	
	public FundsStatusAdapter(Context context, List<FundRecord> statuses) {
		if(statuses != null){
			this.context=context;
			this.statuses=statuses;					
			count=statuses.size();	
		}
	}
	
	@Override
	public int getCount() {
		return statuses != null ? statuses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return statuses != null ? statuses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundsStatusViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_report_funds_status_query_list_item, null);
			TextView amountText = (TextView) convertView.findViewById(IdRes.text2);
			holder = new FundsStatusViewHolder(amountText);
			convertView.setTag(holder);
		}else{
			holder = (FundsStatusViewHolder) convertView.getTag();
		}
		
		if (position < count) {
			// The view named amountText receives the clear date. Long.valueOf requires that date
			// to be a numeric string.
			holder.amountText.setText(CommonUtils.formatDate(Long.valueOf(statuses.get(position).getClearDate())));
		}
		
		return convertView;
	}

}
