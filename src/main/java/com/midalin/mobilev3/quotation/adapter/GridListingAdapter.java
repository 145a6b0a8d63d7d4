/*
 * Binds the self-selected contracts to grid cells and adds one trailing "choice" cell after the
 * last contract. Each contract cell shows the name, other id and direction, plus the latest price
 * and percent change from the shared quote cache. At most one cell is in delete mode, tracked by
 * selectedPosition, and that cell swaps its price texts for a delete icon. The icon's
 * GridDeleteClickListener reads dataCache and context directly, then calls setListings and
 * notifyDataSetChanged to replace the list.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractInfo;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.chart.utils.ChartConfig;

import java.util.List;

/** 网格列表适配器 */
public class GridListingAdapter extends BaseAdapter {

    /**
     * Shared with GridDeleteClickListener, which reads the contract cache, user info and
     * self-select ids from it.
     */
    CacheManager dataCache = CacheManager.getInstance();
    /**
     * Quote lookup by contract code, taken once when the adapter is built.
     */
    private QuoteCache productInfo = dataCache.getQuoteCache();

    Context context;
    private List<ContractInfo> listings;
    /**
     * Position of the cell showing its delete icon, or -1 when none is selected; getView compares
     * each position against it.
     */
    private int selectedPosition = -1;

    public GridListingAdapter(Context context,
            List<ContractInfo> listings) {
        this.context = context;
        this.listings = listings;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPos) {
        selectedPosition = selectedPos;
    }

    /**
     * Replaces the backing list without redrawing, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setListings(List<ContractInfo> listings) {
        this.listings = listings;
    }

    @Override
    public int getCount() {
        // One more than the list size, because the last position is the choice cell drawn in
        // getView's else branch: with 3 contracts, positions 0 to 2 are contracts and 3 is the
        // choice cell.
        return listings.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for contract positions, because the choice cell's position is one past the
        // end of the list.
        return listings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        GridItemHolder holder = null;

        if (position < listings.size()) {
            // id 2 marks the trailing "choice" cell, which cannot be reused as a listing cell
            if (convertView == null
                    || convertView.getId() == 2) {
                convertView = ((LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(
                                LayoutIds.v3_gridview_item,
                                parent, false);

                TextView goodsName = (TextView) convertView
                        .findViewById(ViewIds.goodsName);
                TextView memberId = (TextView) convertView
                        .findViewById(ViewIds.memberId);
                TextView direction = (TextView) convertView
                        .findViewById(ViewIds.direction);
                TextView price = (TextView) convertView
                        .findViewById(ViewIds.price);
                TextView rose = (TextView) convertView
                        .findViewById(ViewIds.rose);
                ImageView delete_img = (ImageView) convertView
                        .findViewById(ViewIds.delete_img);

                holder = new GridItemHolder(
                        this, goodsName, memberId, direction,
                        price, rose, delete_img);

                convertView.setTag(holder);
                // Marks the view as a contract cell so that a later recycle through the check
                // above can reuse its holder.
                convertView.setId(1);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            ContractInfo listItem = listings.get(position);
            holder.goodsNameText.setText(listItem.getName());
            holder.memberIdText.setText(listItem.getOtherId());
            holder.directionText.setText(DirectionUtils
                    .getDirectionName(Integer.valueOf(
                            listItem.getDirection()).intValue()));

            // These "--" texts are shown when the quote cache has nothing for this code.
            String latestPrice = "--";

            String rose = "--";

            // Trend flag from the quote: 0 gives white, 1 red and -1 green in the branches below.
            // Any other value sets no color, so a recycled cell keeps the color it had before.
            int numFlag = 0;

            if (productInfo.getQuote(listItem.getCode()) != null) {
                latestPrice = productInfo
                        .getQuote(listItem.getCode()).getLastPrice();

                rose = productInfo
                        .getQuote(listItem.getCode()).getChangePercent();

                numFlag = productInfo.getQuote(listItem.getCode()).getTrend();
            }

            if (numFlag == 0) {
                holder.priceText.setTextColor(context
                        .getResources().getColor(
                                ColorResources.v3_white));
                holder.riseText.setTextColor(context
                        .getResources().getColor(
                                ColorResources.v3_white));
            } else if (numFlag == 1) {
                holder.priceText.setTextColor(context
                        .getResources().getColor(
                                ColorResources.v3_red));

                holder.riseText.setTextColor(context
                        .getResources().getColor(
                                ColorResources.v3_red));
            } else if (numFlag == -1) {
                holder.priceText.setTextColor(context
                        .getResources().getColor(
                                ColorResources.v3_green1));
                holder.riseText.setTextColor(context
                        .getResources().getColor(
                                ColorResources.v3_green1));
            }

            holder.priceText.setText(latestPrice);
            holder.riseText.setText(rose);

            if (position == selectedPosition) {
                holder.deleteImage.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the price texts' space, so the cell layout does
                // not shift while the delete icon shows.
                holder.priceText.setVisibility(View.INVISIBLE);
                holder.riseText.setVisibility(View.INVISIBLE);
            } else {
                holder.deleteImage.setVisibility(View.GONE);
                holder.priceText.setVisibility(View.VISIBLE);
                holder.riseText.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind because a recycled cell may now sit at a
            // different position.
            holder.deleteImage
                    .setOnClickListener(new GridDeleteClickListener(
                            this, position));
        } else {
            // The choice cell is inflated afresh on every call and is never taken from
            // convertView.
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(
                            LayoutIds.v3_gridview_choice_item,
                            parent, false);

            convertView.setId(2);
        }

        ViewGroup.LayoutParams layoutParams = convertView
                .getLayoutParams();

        // Cell height is derived from the screen width. On a 1080-pixel-wide screen where 40dp is
        // 120 pixels, the height is (1080 - 120) / 3.0 * 0.8 = 256 pixels. This runs for both
        // kinds of cell, using the layout params the inflater set from parent.
        layoutParams.height = (int) ((AppConfig.screenWidth - ChartConfig
                .dpToPx(40f, context)) / 3.0 * 0.8);

        convertView.setLayoutParams(layoutParams);

        return convertView;
    }
}
