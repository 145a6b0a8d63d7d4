/*
 * Renders deal records as report rows: clearing date, commodity, order number, trade number,
 * direction, trade type, price, quantity, funds and a time read from getHoldTime. The constructor
 * stores the list and snapshots its size. getView builds a TurnoverViewHolder on first inflation,
 * reuses it through the row tag, and fills the views only for positions below the snapshot. It
 * follows the structure of HoldDetailQueryAdapter with another layout and record type.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.DealRecord;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class TurnoverQueryAdapter extends BaseAdapter {

    private Context context;
    private List<DealRecord> items;
    /**
     * Captured once in the constructor. getCount uses the live list size, so rows at positions at
     * or beyond this value get no new text.
     */
    private int itemCount = 0;

    public TurnoverQueryAdapter(Context context, List<DealRecord> items) {
        // A null list leaves context, items and itemCount unset, which makes getCount return 0.
        if (items != null) {
            this.context = context;
            this.items = items;
            this.itemCount = items.size();
        }
    }

    @Override
    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null. Otherwise an out-of-range position makes
        // List.get throw IndexOutOfBoundsException.
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TurnoverViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the root LayoutParams declared in the layout file are
            // not applied to the row.
            convertView = inflater.inflate(LayoutIds.v3_report_turnover_query_list_item, null);
            TextView dateText = (TextView) convertView.findViewById(IdRes.text2);//日期
            TextView goodText = (TextView) convertView.findViewById(IdRes.text4);//商品
            TextView orderNumText = (TextView) convertView.findViewById(IdRes.text5);//订单号
            TextView code = (TextView) convertView.findViewById(IdRes.text6);//代码
            TextView directionText = (TextView) convertView
                    .findViewById(IdRes.text7);//买卖方向
            TextView changeTypeText = (TextView) convertView
                    .findViewById(IdRes.text8);//交易类型
            TextView callbackTimeText = (TextView) convertView
                    .findViewById(IdRes.text10);

            TextView holdPrice = (TextView) convertView
                    .findViewById(IdRes.text12);
            TextView Price2 = (TextView) convertView
                    .findViewById(IdRes.text14);
            TextView orderTime = (TextView) convertView
                    .findViewById(IdRes.text16);
            holder = new TurnoverViewHolder(dateText, goodText, orderNumText, code,
                    directionText, changeTypeText, callbackTimeText,
                   holdPrice,Price2,orderTime
                    );
            convertView.setTag(holder);

        } else {
            // The recycled row's tag is cast to TurnoverViewHolder, so only rows produced by this
            // method may be passed back.
            holder = (TurnoverViewHolder) convertView.getTag();
        }
        if (position < itemCount) {

            // The date and the time at the end of the row come as milliseconds: the date goes
            // through formatDate, the time through formatDateTime.
            holder.dateText.setText(CommonUtils.formatDate(Long.valueOf(items.get(position).getClearDate())));//日期
            holder.goodsText.setText(items.get(position).getCommodityName());//商品
            holder.orderNoText.setText(items.get(position).getOrderNo());//订单号
            // The view kept as codeText carries the trade number, not a product code.
            holder.codeText.setText(items.get(position).getTradeNo());//成交单号
            holder.directionText.setText(items.get(position).getBsFlag());//买卖方向
            holder.tradeTypeText.setText(items.get(position).getTradeType());//交易类型
            // Price and trade funds go through formatDecimalWithScale with "0.00", while quantity
            // is shown as received.
            holder.dealPriceText.setText(CommonUtils.formatDecimalWithScale(items.get(position).getPrice(), "0.00"));//成交价格
            holder.dealQuantityText.setText(items.get(position).getQuantity());//成交数量


                holder.amountText.setText(CommonUtils.formatDecimalWithScale(items.get(position).getTradeFunds(), "0.00"));

            holder.timeText.setText(CommonUtils.formatDateTime(Long.valueOf(items.get(position).getHoldTime())));//变动时间
        }
        return convertView;
    }

}
