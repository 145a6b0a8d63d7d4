/*
 * Binds contracts to rows of the self-select editing list. Each row shows the name, the latest
 * price colored by trend, the other id and the direction, and a plus or minus image depending on
 * whether the code is in the shared self-select ids. This adapter only renders and attaches no
 * click listeners; rows are reused through the ListingEditHolder kept in each view's tag.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;
import com.midalin.core.utils.CommonUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;

import java.util.ArrayList;

/** 自选列表编辑适配器 */
public class ListingEditAdapter extends BaseAdapter {

    private CacheManager dataCache = CacheManager.getInstance();
    private QuoteCache productInfo = dataCache.getQuoteCache();
    private Context context;
    private ArrayList<ContractInfo> listings;

    public ListingEditAdapter(Context context,
            ArrayList<ContractInfo> listings) {
        this.context = context;
        this.listings = listings;
    }

    /**
     * Replaces the backing list without redrawing, so notifyDataSetChanged must follow for the
     * rows to update.
     */
    public void setListings(ArrayList<ContractInfo> listings) {
        this.listings = listings;
    }

    @Override
    public int getCount() {
        return listings.size();
    }

    @Override
    public Object getItem(int position) {
        return listings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        ListingEditHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent, so the row root's layout params from the layout file are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(
                    LayoutIds.v3_add_delete_listing_list_item,
                    null);

            TextView goodsName = (TextView) convertView
                    .findViewById(ViewIds.goods_name_text);
            TextView text_one = (TextView) convertView
                    .findViewById(ViewIds.text_one);
            TextView text_two = (TextView) convertView
                    .findViewById(ViewIds.text_two);
            TextView text_three = (TextView) convertView
                    .findViewById(ViewIds.text_three);
            ImageView image_three = (ImageView) convertView
                    .findViewById(ViewIds.img_three);

            holder = new ListingEditHolder(this, goodsName, text_one,
                    text_three, text_two, image_three);

            convertView.setTag(holder);
        } else {
            holder = (ListingEditHolder) convertView.getTag();
        }

        ContractInfo listItem = listings.get(position);

        holder.goodsNameText.setText(listItem.getName());

        // "--" and a zero trend are what the row shows when the quote cache has no entry for the
        // code.
        String latestPrice = "--";
        int numFlag = 0;

        if (productInfo.getQuote(listItem.getCode()) != null) {
            latestPrice = productInfo
                    .getQuote(listItem.getCode()).getLastPrice();
            numFlag = productInfo.getQuote(listItem.getCode()).getTrend();
        }

        holder.priceText.setText(latestPrice);

        // CommonUtils.getTrendColor maps the trend flag to a color, where the grid adapter instead
        // picks colors in its own branches.
        holder.priceText.setTextColor(CommonUtils.getTrendColor(context,
                numFlag));

        holder.memberText.setText(listItem.getOtherId());

        holder.directionText.setText(DirectionUtils
                .getDirectionName(Integer.valueOf(
                        listItem.getDirection()).intValue()));

        // The image reflects membership at bind time, so after the id list changes the rows show
        // the new state only once the list is redrawn.
        if (CacheManager.getInstance().getSelfSelectIds()
                .contains(listItem.getCode())) {
            holder.toggleImage.setImageResource(DrawableIds.v3_sub);
        } else {
            holder.toggleImage.setImageResource(DrawableIds.v3_plus);
        }

        return convertView;
    }
}
