/*
 * Holds references to the six views of one grid cell, plus the GridListingAdapter that owns it.
 * Only the adapter reference is final, so the view fields can be reassigned after construction.
 */
package com.midalin.mobilev3.quotation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** 自选网格一格的控件 */
class GridItemHolder {

    final GridListingAdapter adapter;
    TextView goodsNameText;
    TextView memberIdText;
    TextView directionText;
    TextView priceText;
    TextView riseText;
    ImageView deleteImage;

    /**
     * Parameters map one-to-one to fields in the order they are declared. Several share the
     * TextView type, so swapping two of them still compiles but fills the wrong field.
     */
    GridItemHolder(GridListingAdapter adapter, TextView goodsName, TextView memberId,
            TextView direction, TextView price, TextView rise, ImageView delete) {
        this.adapter = adapter;
        this.goodsNameText = goodsName;
        this.memberIdText = memberId;
        this.directionText = direction;
        this.priceText = price;
        this.riseText = rise;
        this.deleteImage = delete;
    }
}
