/*
 * Shows one list row per HoldingInfo, filling eight TextViews from the holding, the product cache
 * and AccountSummary's profit figure. Views are found only when a row is first inflated and then
 * reused through a HoldHolder kept in the view's tag. The holdings list can be swapped with
 * setHolds. The new rows are drawn only after the list is told that the data changed.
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
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class HoldAdapter extends BaseAdapter {

    /**
     * Static, so every HoldAdapter shares the same manager; the product cache is fetched from it
     * on each bind.
     */
    private static final CacheManager cache = CacheManager.getInstance();
    private Context context;
    private List<HoldingInfo> holds;


    /**
     * Only replaces the reference; it does not refresh the list view, and a null list makes the
     * next getCount throw NullPointerException.
     */
    public void setHolds(List<HoldingInfo> holds) {
        this.holds = holds;
    }

    public HoldAdapter(Context context, List<HoldingInfo> holds) {
        this.context = context;
        this.holds = holds;
    }

    @Override
    public int getCount() {
        return holds.size();
    }

    @Override
    public Object getItem(int position) {
        return holds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldHolder holder = null;
        if (convertView == null) {
            // The layout's view ids must match those below, or findViewById returns null and the
            // first setText on that view throws.
            convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_choice_hold_with_hold_item, null);
            TextView holdNoView = (TextView) convertView.findViewById(IdRes.hold_no);
            TextView productsView = (TextView) convertView.findViewById(IdRes.products);
            TextView directionView = (TextView) convertView.findViewById(IdRes.direction);
            TextView quantityView = (TextView) convertView.findViewById(IdRes.c_qty);
            TextView holdPriceView = (TextView) convertView.findViewById(IdRes.hold_price);
            TextView profitView = (TextView) convertView.findViewById(IdRes.profit);
            TextView orderTimeView = (TextView) convertView.findViewById(IdRes.or_t);
            TextView otherIdView = (TextView) convertView.findViewById(IdRes.otherid);
            holder = new HoldHolder(this, holdNoView, productsView, directionView, quantityView, holdPriceView, profitView, orderTimeView, otherIdView);
            convertView.setTag(holder);

        } else {
            holder = (HoldHolder) convertView.getTag();
        }

        HoldingInfo hold = (HoldingInfo) holds.get(position);

        String holdNo = hold.getHoldingId();
        holder.holdNoView.setText(holdNo);

        // The product is looked up by the holding's product id on every bind, using whatever
        // product cache is current at that moment.
        String productName = cache.getProductCache().getProduct(hold.getProductId()).getName();
        holder.productsView.setText(productName);

        // The direction is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException.
        String direction = DirectionUtils.getDirectionName(Integer.valueOf(hold.getDirection()));
        holder.directionView.setText(direction);

        String hQty = hold.getQuantity();
        holder.quantityView.setText(hQty);

        String holdNoI = hold.getOtherId();
        holder.otherIdView.setText(holdNoI);

        String holdPrice = hold.getHoldPrice();
        holder.holdPriceView.setText(CommonUtils.formatTwoDecimals(holdPrice));

        // Gains are shown in red, losses in green
        double profit = AccountSummary.getHoldingProfit(hold.getHoldingId());
        if (profit > 0) {
            holder.profitView.setTextColor(Color.RED);
        } else if (profit < 0) {
            holder.profitView.setTextColor(Color.GREEN);
        } else {
            holder.profitView.setTextColor(Color.WHITE);
        }
        // The double is turned into a string before formatting, e.g. a profit of 12.5 becomes
        // "12.5" and is then passed to formatTwoDecimals.
        String profitStr = CommonUtils.formatTwoDecimals(String.valueOf(profit));
        holder.profitView.setText(profitStr);

        // The order time must be a numeric string, since Long.valueOf throws NumberFormatException
        // otherwise; the number is handed to formatDateTime unchanged.
        long orderTime = Long.valueOf(hold.getOrderTime());
        String tradeTime = CommonUtils.formatDateTime(orderTime);

        holder.orderTimeView.setText(tradeTime);
        return convertView;
    }
}
