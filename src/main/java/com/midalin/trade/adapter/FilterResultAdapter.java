/*
 * Feeds a list view with one row per ContractInfo in the results list. getView inflates the row
 * layout only when no recycled view is given, keeps its five TextViews in a FilterResultHolder
 * stored as the view's tag, and then binds the contract at that position. The price and its colour
 * come from CacheManager's quote cache each time a row is bound, so they reflect whatever quote is
 * cached when the row is drawn. getItem returns null and getItemId returns 0 for every position.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class FilterResultAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list so the one-argument constructor yields zero rows; the two-argument
     * constructor replaces it with the caller's list itself, not a copy.
     */
    private List<ContractInfo> results = new ArrayList<>();
    /**
     * The manager is taken once per adapter, but its quote cache is fetched again on every getView
     * call.
     */
    private CacheManager cache = CacheManager.getInstance();

    public FilterResultAdapter(Context context) {
        this.context = context;
    }

    public FilterResultAdapter(Context context, List<ContractInfo> results) {
        this(context);
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterResultHolder holder = null;
        if (convertView == null) {
            holder = new FilterResultHolder(this);
            // The row is inflated without a parent, so it is not attached here; the ListView adds
            // it after getView returns.
            convertView = View.inflate(context, LayoutIds.v3_item_filter_result_list, null);
            holder.listingView = (TextView) convertView.findViewById(IdRes.tv_listing);
            holder.goodsNameView = (TextView) convertView.findViewById(IdRes.tv_goods_name);
            holder.directionView = (TextView) convertView.findViewById(IdRes.tv_direction);
            holder.tradeTypeView = (TextView) convertView.findViewById(IdRes.tv_trade_type);
            holder.priceView = (TextView) convertView.findViewById(IdRes.tv_listing_price);
            convertView.setTag(holder);

        } else {
            holder = (FilterResultHolder) convertView.getTag();
        }

        // Without a cached quote the price shows "--" in the default style
        QuoteCache qc = cache.getQuoteCache();
        String price = "--";
        int style = 0;
        // The quote for the row's code is looked up up to three times; if the first lookup returns
        // null, the price stays "--" and style 0 is passed to getTrendColor.
        if (qc.getQuote(results.get(position).getCode()) != null) {
            price = qc.getQuote(results.get(position).getCode()).getLastPrice();
            style = qc.getQuote(results.get(position).getCode()).getTrend();
        }
        holder.priceView.setText(price);
        holder.priceView.setTextColor(CommonUtils.getTrendColor(context, style));
        holder.listingView.setText(results.get(position).getOtherId());
        holder.goodsNameView.setText(results.get(position).getName());
        // The direction and buy-back flag are stored as strings and parsed here, so a non-numeric
        // value throws NumberFormatException while the row is bound.
        holder.directionView.setText(DirectionUtils.getDirectionName(Integer.valueOf(results.get(position).getDirection())));
        holder.tradeTypeView.setText(DirectionUtils.getRescindText(Integer.valueOf(results.get(position).getBuyBackFlag())));
        return convertView;
    }
}
