/*
 * Holds the views of one listing row for ListingListAdapter. It has the same columns as
 * ListingEditHolder plus itemLayout, the row's container.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 挂牌列表一行的控件: text_one 价格, text_two 会员, text_three 方向 (同 ListingEditHolder 的列) */
class ListingItemHolder {

    final ListingListAdapter adapter;
    TextView goodsNameText;
    TextView priceText;
    TextView memberText;
    TextView directionText;
    ImageView toggleImage;
    LinearLayout itemLayout;

    /**
     * The four TextView parameters must come in the order name, price, member, direction, or the
     * values land in the wrong columns. The compiler cannot tell them apart, and the row container
     * comes last.
     */
    ListingItemHolder(ListingListAdapter adapter, TextView goodsName, TextView price,
            TextView member, TextView direction, ImageView toggle, LinearLayout item) {
        this.adapter = adapter;
        this.goodsNameText = goodsName;
        this.priceText = price;
        this.memberText = member;
        this.directionText = direction;
        this.toggleImage = toggle;
        this.itemLayout = item;
    }
}
