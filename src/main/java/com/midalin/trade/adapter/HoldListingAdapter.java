/*
 * Lists HoldingItem entries, showing the goods name, the product name and the direction, with
 * three fixed "--" fields. The currency and product lookups are taken from CacheManager once, in
 * the constructor, and every getView reads from those saved references. Rows reuse their views
 * through a HoldListingHolder kept as the view's tag.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CurrencyResponse;
import com.midalin.core.model.http.HoldingItem;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;

import java.util.List;

public class HoldListingAdapter extends BaseAdapter {

    private static final CacheManager cache = CacheManager.getInstance();
    private Context context;
    private List<HoldingItem> items;
    /**
     * Captured at construction, so a currency response cached later is not seen by this adapter.
     */
    private CurrencyResponse goodsLookup;
    /**
     * Also captured once; a product cache replaced afterwards is not used here.
     */
    private ProductListResponse productLookup;

    public HoldListingAdapter(Context context, List<HoldingItem> items) {
        this.goodsLookup = cache.getCurrencyResponse();
        this.productLookup = cache.getProductCache();
        this.context = context;
        this.items = items;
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
        HoldListingHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.v3_choice_hold_listing_with_goods_item, null);
            TextView goodsNameView = (TextView) convertView.findViewById(IdRes.goods_name_text);
            TextView productView = (TextView) convertView.findViewById(IdRes.order_id_text);
            TextView directionView = (TextView) convertView.findViewById(IdRes.direction_text);
            TextView brandView = (TextView) convertView.findViewById(IdRes.brand_text);
            TextView buyBackView = (TextView) convertView.findViewById(IdRes.is_buy_back_text);
            TextView lastDateView = (TextView) convertView.findViewById(IdRes.last_date_text);

            holder = new HoldListingHolder(this, goodsNameView, productView, directionView, brandView, buyBackView, lastDateView);
            convertView.setTag(holder);
        } else {
            holder = (HoldListingHolder) convertView.getTag();
        }

        HoldingItem item = items.get(position);
        // The element at index 1 of the entry found for the item's currency id is cast to
        // CharSequence and shown as the goods name; a different type there throws
        // ClassCastException.
        CharSequence goodsName = (CharSequence) goodsLookup.findEntry(item.getCurrencyId()).get(1);
        String productName = productLookup.getProduct(item.getProductCode()).getName();
        // Parsing the string direction throws NumberFormatException on non-numeric input.
        String direction = DirectionUtils.getDirectionName(Integer.valueOf(item.getDirection()));

        holder.goodsNameView.setText(goodsName);
        holder.productView.setText(productName);
        holder.directionView.setText(direction);

        // Brand, buy-back and last date are always shown as "--", whatever the item holds.
        holder.brandView.setText("--");
        holder.buyBackView.setText("--");
        holder.lastDateView.setText("--");
        return convertView;
    }
}
