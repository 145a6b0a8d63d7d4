/*
 * Holds the views of one row in the edit list, plus the ListingEditAdapter that owns it. The
 * adapter link is final, while the five view fields can still be reassigned.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 自选编辑列表一行的控件: text_one 价格, text_three 会员, text_two 方向 */
class ListingEditHolder {

    final ListingEditAdapter adapter;
    TextView goodsNameText;
    TextView priceText;
    TextView memberText;
    TextView directionText;
    ImageView toggleImage;

    /**
     * The argument order is name, price, member, direction, toggle. The compiler cannot tell the
     * four TextViews apart, so a call with them in the wrong order still builds.
     */
    ListingEditHolder(ListingEditAdapter adapter, TextView goodsName, TextView price,
            TextView member, TextView direction, ImageView toggle) {
        this.adapter = adapter;
        this.goodsNameText = goodsName;
        this.priceText = price;
        this.memberText = member;
        this.directionText = direction;
        this.toggleImage = toggle;
    }
}
