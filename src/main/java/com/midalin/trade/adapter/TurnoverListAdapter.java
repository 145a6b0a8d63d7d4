/*
 * Lists turnover records, one row per trade, with ids, product name, direction, transaction and
 * entrust types, amount, price, coloured profit and time. Each bind looks the product up in the
 * CacheManager product cache afresh and maps numeric codes to names through DirectionUtils. Price
 * and profit go through CommonUtils.formatTwoDecimals. A TurnoverItemViewHolder kept in the row
 * tag holds the ten text views.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.TurnoverRecord;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class TurnoverListAdapter extends BaseAdapter {

    private Context context;

    private List<TurnoverRecord> items;

    /**
     * getProductCache is called on this at every bind rather than once at construction.
     */
    private CacheManager dataCache = CacheManager.getInstance();

    public TurnoverListAdapter(Context context, List<TurnoverRecord> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list without notifying. Call notifyDataSetChanged afterwards so getCount and
     * the rows follow the new list.
     */
    public void setItems( List<TurnoverRecord> items){
        this.items=items;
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

        TurnoverItemViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.v3_trunover_list_item, null);
            //交易号
            TextView orderNumText = (TextView) convertView.findViewById(IdRes.trunover_id_text);
            //商品号
            TextView goodNumText = (TextView) convertView.findViewById(IdRes.firm_id_text);
            // 商品
            TextView goodNameText = (TextView) convertView.findViewById(IdRes.goods_text);
            // 买卖方向
            TextView orderTypeText = (TextView) convertView.findViewById(IdRes.dircetion_text);
            //成交价格
            TextView dealPriceText = (TextView) convertView.findViewById(IdRes.price_text);
            //盈亏
            TextView dealNumberText = (TextView) convertView.findViewById(IdRes.profit_text);
            //成交时间
            TextView tradeTimeText = (TextView) convertView.findViewById(IdRes.trunover_time_text);
            //订单类型
            TextView dealTypeText = (TextView) convertView.findViewById(IdRes.tv_entrust_type);
            //交易类型
            TextView tvChangeType = (TextView) convertView.findViewById(IdRes.tv_transaction_type);
            //成交金额 amountText
            TextView amountText = (TextView) convertView.findViewById(IdRes.amount_text);

            holder = new TurnoverItemViewHolder(this, orderNumText, goodNumText, goodNameText, orderTypeText, dealPriceText, dealNumberText, tradeTimeText,dealTypeText, tvChangeType, amountText);
            convertView.setTag(holder);

        } else {
            holder = (TurnoverItemViewHolder) convertView.getTag();
        }

        TurnoverRecord item = items.get(position);

        holder.turnoverIdText.setText(item.getTurnoverId());
        holder.firmIdText.setText(item.getFirmId());

        // getProduct's result is used without a null check, so each goods id must be in the
        // product cache.
        String goodsName = dataCache.getProductCache().getProduct(item.getGoodsId()).getName();

        holder.goodsText.setText(goodsName);
        holder.directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(item.getDirection())));
        // Transaction type and entrust type come from separate record fields, but both are mapped
        // through DirectionUtils after Integer.valueOf.
        holder.transactionTypeText.setText(DirectionUtils.getTransactionTypeName(Integer.valueOf(item.getTransactionType())));
        holder.entrustTypeText.setText(DirectionUtils.getTrustTypeName(Integer.valueOf(item.getEntrustType())));
        holder.amountText.setText(item.getAmount());//成交金额
        // The price goes through formatTwoDecimals, while the amount above is shown exactly as
        // received.
        holder.priceText.setText(CommonUtils.formatTwoDecimals(item.getPrice()));

        // The profit is parsed with Double.valueOf to pick the colour. 1.5 gives red and -2 gives
        // green. 0 or -0.0 fall to white, because neither compares above or below zero.
        if (Double.valueOf(item.getProfit()) > 0) {
            holder.profitText.setTextColor(Color.RED);
        } else if (Double.valueOf(item.getProfit()) < 0) {
            holder.profitText.setTextColor(Color.GREEN);
        } else {
            holder.profitText.setTextColor(Color.WHITE);
        }
        holder.profitText.setText(CommonUtils.formatTwoDecimals(item.getProfit()));

        // TextUtils.isEmpty treats null and empty times alike, and both show "--". Otherwise every
        // hyphen in the time is replaced by a slash.
        if(!TextUtils.isEmpty(item.getTime())){
            holder.timeText.setText(item.getTime().replace("-","/"));
        }else{
            holder.timeText.setText("--");
        }

        return convertView;
    }
}
