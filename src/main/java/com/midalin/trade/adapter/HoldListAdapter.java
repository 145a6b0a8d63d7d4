/*
 * Lists open holdings. Each row shows code and product name, direction, quantity, profit and
 * prices, plus a two-page ViewPager and a hidden panel of four action buttons. getView reads
 * product, contract and quote data from the CacheManager singleton on every bind and fills a
 * HoldViewHolder cached in the row tag. expandedPosition is shared with HoldItemClickListener,
 * which sets it and calls notifyDataSetChanged. pagerPosition is applied to every row's pager on
 * each bind.
 */
package com.midalin.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.model.AccountSummary;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.ContractCache;
import com.midalin.core.model.http.HoldingInfo;
import com.midalin.core.model.http.ProductListResponse;
import com.midalin.core.model.http.QuoteCache;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.DirectionUtils;
import com.midalin.trade.ColorResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.view.V3MyViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HoldListAdapter extends BaseAdapter {

    /**
     * Package-visible so HoldItemClickListener can launch activities from it. It must be an
     * Activity for the startActivityForResult calls there.
     */
    Context context;

    /**
     * Also read by HoldItemClickListener at click time. It must be non-null, since getCount calls
     * size on it.
     */
    List<HoldingInfo> items;
    /**
     * Overwritten by each newly inflated row, so it refers only to the pager adapter of the latest
     * inflated row.
     */
    private ViewPagerAdapter pagerAdapter;
    private CacheManager dataCache = CacheManager.getInstance();
    private int pagerPosition=0;
    /**
     * Stores the page index without notifying. Rows pick it up on their next bind, when every
     * row's pager is moved to it.
     */
    public void setPagerPosition(int i) {
        this.pagerPosition = i;
    }

    /**
     * Position of the row whose button panel is open, or -1 for none.
     */
    int expandedPosition = -1;

    public HoldListAdapter(Context context, List<HoldingInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps the list reference without notifying, so the caller must call notifyDataSetChanged.
     * expandedPosition is kept and may then point at a different holding.
     */
    public void setItems(List<HoldingInfo> items) {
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


        // Both caches are read on every bind. configInfo must be non-null, because getProduct is
        // called on it below.
        ProductListResponse configInfo = dataCache.getProductCache();
        ContractCache contractCache = dataCache.getContractCache();
        HoldViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(LayoutIds.v3_trade_hold_list_item, null);
            LinearLayout itemLayout = (LinearLayout) convertView.findViewById(IdRes.item_layout);//点击显示和隐藏布局
            TextView goodsNameText = (TextView) convertView
                    .findViewById(IdRes.goods_name_text);


            V3MyViewPager viewPager = (V3MyViewPager) convertView.findViewById(IdRes.viewpager);

            TextView num1 = null;
            TextView buyPrice1 = null;
            TextView nowPrice1 = null;

            ArrayList<View> pages = new ArrayList<View>();
            // Both pager pages are inflated from the same layout, and each exposes three text
            // views that go into the holder.
            View page1 = inflater.inflate(LayoutIds.v3_listing_list_item_viewpager_item5, null);

            num1 = (TextView) page1.findViewById(IdRes.text_one);
            buyPrice1 = (TextView) page1.findViewById(IdRes.text_two);
            nowPrice1 = (TextView) page1.findViewById(IdRes.text_three);

            pages.add(page1);
            TextView num2 = null;
            TextView buyPrice2 = null;
            TextView nowPrice2 = null;
            View page2 = inflater.inflate(LayoutIds.v3_listing_list_item_viewpager_item5, null);
            num2 = (TextView) page2.findViewById(IdRes.text_one);
            buyPrice2 = (TextView) page2.findViewById(IdRes.text_two);
            nowPrice2 = (TextView) page2.findViewById(IdRes.text_three);
            pages.add(page2);

            LinearLayout buttonLayout = (LinearLayout) convertView.findViewById(IdRes.button_layout);

            Button marketPriceBuyButton = (Button) convertView.findViewById(IdRes.market_price_buy_button);//市价购买
            Button referPriceBuyButton = (Button) convertView.findViewById(IdRes.refer_price_buy_button);//定价购买
            Button buyBackButton = (Button) convertView.findViewById(IdRes.buy_back_button);//购回持仓
            Button detailButton = (Button) convertView.findViewById(IdRes.deatil_button);//详情

            // Each inflated row gets its own two-page adapter, and recycled rows keep theirs, so
            // pages are built once per row view.
            pagerAdapter = new ViewPagerAdapter(pages, context);
            viewPager.setAdapter(pagerAdapter);

            holder = new HoldViewHolder(this, goodsNameText, viewPager, num1, buyPrice1, nowPrice1, num2, buyPrice2, nowPrice2,itemLayout,buttonLayout,marketPriceBuyButton,referPriceBuyButton,buyBackButton,detailButton);
            convertView.setTag(holder);

        } else {
            holder = (HoldViewHolder) convertView.getTag();
        }
        HoldingInfo item = items.get(position);

        // Every bind sets the panel explicitly, because a recycled row may still carry the visible
        // state of another position.
        if (expandedPosition == position) {
            holder.buttonLayout.setVisibility(View.VISIBLE);
        }else{
            holder.buttonLayout.setVisibility(View.GONE);
        }

        // A fresh listener per bind carries the current position. A listener from an earlier bind
        // would act on the position the row view showed before.
        holder.itemLayout.setOnClickListener(new HoldItemClickListener(this, position,holder.buttonLayout));



        QuoteCache qc = CacheManager.getInstance().getQuoteCache();

        // This fixed name stays when the product lookup returns null. With code "C1" and product
        // name "P", the title becomes "C1 P".
        String goodsName = "暂无信息";
        if (configInfo.getProduct(item.getProductId()) != null) {
            goodsName = configInfo.getProduct(item.getProductId()).getName();

            if (contractCache.getContract(item.getCode()) != null) {
                DirectionUtils.getTransactionTypeName(Integer.valueOf(contractCache.getContract(item.getCode()).getDirection()));
            }
        }

        holder.goodsNameText.setText(item.getCode()+" "+goodsName);
        holder.directionText.setText(DirectionUtils.getDirectionName(Integer.valueOf(item.getDirection())));
        holder.quantityText.setText(item.getQuantity());
        // Profit comes from AccountSummary by holding id, not from the holding itself, and is made
        // a string by concatenation before formatting.
        holder.profitText.setText(CommonUtils.formatDecimalWithScale(AccountSummary.getHoldingProfit(item.getHoldingId()) + "", "0.00"));

        BigDecimal bd1 = new BigDecimal(AccountSummary.getHoldingProfit(item.getHoldingId()));
        BigDecimal bd2 = new BigDecimal(0);
        // compareTo ignores scale, so a profit of 0.00 counts as zero and is white. 12.5 is red
        // and -3 is Color.GREEN.
        if (bd1.compareTo(bd2) == 0) {
            holder.profitText.setTextColor(context.getResources().getColor(ColorResources.v3_white));
        } else if (bd1.compareTo(bd2) > 0) {
            holder.profitText.setTextColor(context.getResources().getColor(ColorResources.v3_red));
        } else if (bd1.compareTo(bd2) < 0) {
            holder.profitText.setTextColor(Color.GREEN);
        }
        holder.holdPriceText.setText("" + CommonUtils.formatDecimalWithScale(item.getHoldPrice(), "0.00"));
        holder.buyPriceText.setText(CommonUtils.formatDecimalWithScale(item.getHoldPrice(), "0.00"));
        // The current price is the quote's sell price. When no quote is cached for the code, the
        // text is "--".
        if (qc.getQuote(item.getCode()) != null) {
            qc.getQuote(item.getCode()).getLastPrice();
            holder.currentPriceText.setText(CommonUtils.formatDecimalWithScale(qc.getQuote(item.getCode()).getSellPrice(), "0.00"));
        } else {
            holder.currentPriceText.setText("--");
        }

        holder.viewPager.setCurrentItem(pagerPosition);

        //占位符传递当前view的position 与 是否消失前的状态
        HoldItemClickListener gridItemClickListener = new HoldItemClickListener(this, position,holder.buttonLayout);

        holder.marketPriceBuyButton.setOnClickListener(gridItemClickListener);
        holder.referPriceBuyButton.setOnClickListener(gridItemClickListener);
        holder.buyBackButton.setOnClickListener(gridItemClickListener);
        holder.detailButton.setOnClickListener(gridItemClickListener);

        return convertView;
    }
}
