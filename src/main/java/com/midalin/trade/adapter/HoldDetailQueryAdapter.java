/*
 * Renders hold detail records as report rows with date, commodity, hold number, direction,
 * quantity, hold time, hold price, settlement price and profit. The constructor stores the list
 * and snapshots its size. getView builds a HoldDetailQueryViewHolder on first inflation and takes
 * it back from the row tag afterwards. It then fills the views only for positions below that
 * snapshot.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.http.HoldRecord;
import com.midalin.core.utils.CommonUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.TradeUiUtils;

import java.util.List;

public class HoldDetailQueryAdapter extends BaseAdapter {

    private Context context;
    private List<HoldRecord> items;
    /**
     * Taken once in the constructor and compared against position in getView, while getCount reads
     * the live list size.
     */
    private int itemCount = 0;

    public HoldDetailQueryAdapter(Context context, List<HoldRecord> items) {
        // With a null list nothing is stored, not even the context, and getCount then reports 0.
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
        return (items != null) ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HoldDetailQueryViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The nine text views are looked up once per inflated row and kept in the holder.
            convertView = inflater.inflate(LayoutIds.v3_report_hold_detail_query_list_item, null);
            TextView dateText = (TextView) convertView.findViewById(IdRes.text2);//日期
            TextView goodText = (TextView) convertView.findViewById(IdRes.text4);//商品
            TextView code = (TextView) convertView.findViewById(IdRes.text6);//代码
            TextView directionText = (TextView) convertView
                    .findViewById(IdRes.text7);//买卖方向
            TextView changeTypeText = (TextView) convertView
                    .findViewById(IdRes.text8);//变动类型
            TextView callbackTimeText = (TextView) convertView
                    .findViewById(IdRes.text10);

            TextView holdPrice = (TextView) convertView
                    .findViewById(IdRes.text12);
            TextView Price1 = (TextView) convertView
                    .findViewById(IdRes.text14);
            TextView Price2 = (TextView) convertView
                    .findViewById(IdRes.text16);
            holder = new HoldDetailQueryViewHolder(dateText, goodText, code,
                    directionText, changeTypeText, callbackTimeText,
                   holdPrice,Price1,Price2
                    );
            convertView.setTag(holder);

        } else {
            // A recycled row must have been inflated by this adapter, since its tag is cast
            // straight to HoldDetailQueryViewHolder.
            holder = (HoldDetailQueryViewHolder) convertView.getTag();
        }
        if (position < itemCount) {

            // Every field reads items.get(position) afresh. The two time values go through
            // Long.valueOf into CommonUtils: the date uses formatDate and the hold time uses
            // formatDateTime.
            holder.dateText.setText(CommonUtils.formatDate(Long.valueOf(items.get(position).getClearDate())));
            holder.goodsText.setText(items.get(position).getCommodityName());//商品
            holder.codeText.setText(items.get(position).getHoldNo());//持牌号
            holder.directionText.setText(items.get(position).getBsFlag());//买卖方向
            // The view kept as changeTypeText shows the hold quantity here.
            holder.changeTypeText.setText(items.get(position).getHoldQty());//持牌量
            holder.changeTimeText.setText(CommonUtils.formatDateTime(Long.valueOf(items.get(position).getHoldTime())));//持牌时间
            holder.dealPriceText.setText(items.get(position).getHoldPrice());//持牌价
            // The settlement price and the profit are formatted with the pattern "0.00", while the
            // hold price above is shown as received.
            holder.spreadText.setText(CommonUtils.formatDecimalWithScale(items.get(position).getClearPrice(), "0.00"));//结算价

                holder.profitText.setText(CommonUtils.formatDecimalWithScale(items.get(position).getHoldPl(), "0.00"));
            // The colour is chosen by TradeUiUtils from the same raw profit value that is formatted
            // above.
            holder.profitText.setTextColor(TradeUiUtils.getProfitColor(context, items.get(position).getHoldPl()));//持仓盈亏
        }
        return convertView;
    }

}
