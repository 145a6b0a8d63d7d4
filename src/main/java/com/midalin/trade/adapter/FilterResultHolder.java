/*
 * Holds the five TextViews of one filter-result row, kept as the row's tag so recycled rows skip
 * lookups.
 */
package com.midalin.trade.adapter;

import android.widget.TextView;

class FilterResultHolder {

    final FilterResultAdapter owner;
    TextView listingView;
    TextView goodsNameView;
    TextView directionView;
    TextView tradeTypeView;
    TextView priceView;

    FilterResultHolder(FilterResultAdapter owner) {
        this.owner = owner;
    }
}
