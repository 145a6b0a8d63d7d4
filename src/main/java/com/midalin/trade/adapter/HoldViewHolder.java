/*
 * Keeps every view of one holding row so a recycled row can be refilled without new lookups: the
 * name, a V3MyViewPager with six figure views, the row and button layouts, and four buttons. The
 * constructor sets all fields in parameter order.
 */
package com.midalin.trade.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.trade.view.V3MyViewPager;

/**
 * Holds the views of one holding row: page 1 direction / quantity / profit, page 2 hold price /
 * delist price / buy-back price, and the button bar.
 */
class HoldViewHolder {
    /**
     * The adapter that built this holder; this class never reads it.
     */
    final HoldListAdapter adapter;
    TextView goodsNameText;
    /**
     * The pager is stored next to the six text views, so the figures on its pages are reached
     * directly rather than through the pager.
     */
    V3MyViewPager viewPager;
    TextView directionText;
    TextView quantityText;
    TextView profitText;
    TextView holdPriceText;
    TextView buyPriceText;
    TextView currentPriceText;
    LinearLayout itemLayout;
    LinearLayout buttonLayout;
    /**
     * Each of the four buttons can be reached without searching buttonLayout.
     */
    Button marketPriceBuyButton;
    Button referPriceBuyButton;
    Button buyBackButton;
    Button detailButton;

    HoldViewHolder(HoldListAdapter adapter, TextView goodsNameText, V3MyViewPager viewPager, TextView directionText, TextView quantityText, TextView profitText,
            TextView holdPriceText, TextView buyPriceText, TextView currentPriceText, LinearLayout itemLayout, LinearLayout buttonLayout,
            Button marketPriceBuyButton, Button referPriceBuyButton, Button buyBackButton, Button detailButton) {
        this.adapter = adapter;
        this.goodsNameText = goodsNameText;
        this.viewPager = viewPager;
        this.directionText = directionText;
        this.quantityText = quantityText;
        this.profitText = profitText;
        this.holdPriceText = holdPriceText;
        this.buyPriceText = buyPriceText;
        this.currentPriceText = currentPriceText;
        this.itemLayout = itemLayout;
        this.buttonLayout = buttonLayout;
        this.marketPriceBuyButton = marketPriceBuyButton;
        this.referPriceBuyButton = referPriceBuyButton;
        this.buyBackButton = buyBackButton;
        this.detailButton = detailButton;
    }
}
