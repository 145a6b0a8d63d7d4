/*
 * Binds fund-flow records into a seven-field row: clear date, flow type, amount, balance, voucher
 * number, operation code and create time. The constructor keeps the context and list only when the
 * list is non-null, and stores the list's size in count at that moment. getCount reports the live
 * list size, but getView fills in text only for positions below the stored count. Both timestamps
 * arrive as numeric strings and are parsed with Long.valueOf before formatting.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import com.midalin.trade.utils.TradeUiUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.FundFlowItem;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

/**
 * 资金流水适配器
 */

public class FundsFlowAdapter extends BaseAdapter {

	private Context context;
	private List<FundFlowItem> flows;
	/**
	 * Size of the list when the adapter was built. It stays 0 when a null list was passed.
	 */
	private int count = 0;
	
	public FundsFlowAdapter(Context context, List<FundFlowItem> flows) {
		if(flows != null){
			this.context=context;
			this.flows=flows;					
			count=flows.size();	
		}
	}
	
	@Override
	public int getCount() {
		return flows != null ? flows.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return flows != null ? flows.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundsFlowViewHolder holder = null;
		// The background drawable is applied once at inflation, so recycled rows keep it without
		// resetting.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_report_funds_flow_query_list_item, null);
			convertView.setBackgroundResource(DrawableResources.v3_list_item_up);
			TextView dateText = (TextView) convertView.findViewById(IdRes.text2);
			TextView changeTypeText = (TextView) convertView.findViewById(IdRes.text4);
			TextView wdAmountText = (TextView) convertView.findViewById(IdRes.text6);
			TextView balanceText = (TextView) convertView.findViewById(IdRes.text8);
			TextView netPlText = (TextView) convertView.findViewById(IdRes.text10);
			TextView capitalText = (TextView) convertView.findViewById(IdRes.text12);
			TextView confirmText = (TextView) convertView.findViewById(IdRes.text14);
			holder = new FundsFlowViewHolder(dateText, changeTypeText, wdAmountText, balanceText, netPlText, capitalText, confirmText);
			convertView.setTag(holder);
		}else{
			holder = (FundsFlowViewHolder) convertView.getTag();
		}
		
		// A position at or past the stored count returns the inflated or recycled row with no new
		// text written. For example, with count 3, position 3 is returned unchanged.
		if (position < count) {
			// getClearDate must be a string of digits that Long.valueOf can parse; otherwise a
			// NumberFormatException ends the bind.
			holder.dateText.setText(CommonUtils.formatDate(Long.valueOf(flows.get(position).getClearDate())));
			holder.changeTypeText.setText(flows.get(position).getFundFlow());
			// Amount color comes from TradeUiUtils based on the amount; it is set on every bind
			// since rows are recycled.
			holder.wdAmountText.setTextColor(TradeUiUtils.getProfitColor(context, flows.get(position).getAmount()));
			holder.wdAmountText.setText(CommonUtils.formatTwoDecimals(flows.get(position).getAmount()));
			holder.balanceText.setText(CommonUtils.formatTwoDecimals(flows.get(position).getBalance()));
			// The view held as netPlText receives the voucher number, and capitalText receives the
			// operation code.
			holder.netPlText.setText(flows.get(position).getVoucherNo());
			holder.capitalText.setText(flows.get(position).getOprCode());
			holder.confirmText.setText(CommonUtils.formatDateTime(Long.valueOf(flows.get(position).getCreateTime())));
		}
		
		return convertView;
	}

}
