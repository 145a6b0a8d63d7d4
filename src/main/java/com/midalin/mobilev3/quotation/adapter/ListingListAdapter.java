/*
 * Binds contracts to rows of the main quotation list. Each row shows the name, the latest price
 * colored by trend, the other id and the direction, with a plus or minus image for self-select
 * membership. Each bind attaches two listeners that carry the row's contract. A row tap goes to
 * ListingDetailClickListener, which opens the detail screen, and an image tap goes to
 * SelfSelectToggleListener, which adds or removes the code. Both listeners read the
 * package-private context field, and SelfSelectToggleListener casts it to V3QuotationActivity.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.core.utils.CommonUtils;

import java.util.List;

/** 自选列表适配器 */
public class ListingListAdapter extends BaseAdapter {

    private CacheManager dataCache = CacheManager.getInstance();
    private QuoteCache productInfo = dataCache.getQuoteCache();
    /**
     * Package-private so that the click listeners in this package can start activities, show
     * toasts and reach the activity.
     */
    Context context;
    private List<ContractInfo> listings;

    public ListingListAdapter(Context context, List<ContractInfo> listings) {
        this.context = context;
        this.listings = listings;
    }

    public void setListings(List<ContractInfo> listings) {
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
        // Every row reports id 0, so the list cannot tell rows apart by id.
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        final ContractInfo listItem = listings.get(position);
        ListingItemHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent, in the same way as ListingEditAdapter.
            convertView = LayoutInflater.from(context).inflate(
                    LayoutIds.v3_listing_list_item,
                    null);

            LinearLayout item_layout = (LinearLayout) convertView
                    .findViewById(ViewIds.item_layout);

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

            holder = new ListingItemHolder(this, goodsName, text_one,
                    text_two, text_three, image_three,
                    item_layout);

            convertView.setTag(holder);
        } else {
            holder = (ListingItemHolder) convertView.getTag();
        }

        // Listeners are replaced on every bind because a recycled row may now show a different
        // contract, and a kept listener would act on the row's previous item.
        holder.itemLayout.setOnClickListener(
                new ListingDetailClickListener(this, listItem));

        holder.goodsNameText.setText(listItem.getName());

        // Shown with a zero trend when the quote cache has no entry for this code.
        String latest = "--";
        int flag = 0;

        if (productInfo.getQuote(listItem.getCode()) != null) {
            latest = productInfo
                    .getQuote(listItem.getCode()).getLastPrice();

            flag = productInfo.getQuote(listItem.getCode()).getTrend();
        }

        holder.priceText.setText(latest);

        holder.priceText.setTextColor(CommonUtils
                .getTrendColor(context, flag));

        holder.memberText.setText(listItem.getOtherId());

        holder.directionText.setText(DirectionUtils
                .getDirectionName(Integer.valueOf(
                        listItem.getDirection()).intValue()));

        // The image shows membership at bind time. SelfSelectToggleListener changes the ids and
        // then calls the activity's reloadSelected and refreshQuotes.
        if (CacheManager.getInstance().getSelfSelectIds()
                .contains(listItem.getCode())) {
            holder.toggleImage.setImageResource(DrawableIds.v3_sub);
        } else {
            holder.toggleImage.setImageResource(DrawableIds.v3_plus);
        }

        holder.toggleImage.setOnClickListener(
                new SelfSelectToggleListener(this, listItem));

        return convertView;
    }
}
