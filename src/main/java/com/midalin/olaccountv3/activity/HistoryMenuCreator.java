/*
 * Builds the two-button swipe menu shown on each history row, with a view button first and a
 * delete button second. The order matters because HistoryMenuItemClickListener dispatches by item
 * index: 0 for view and 1 for delete.
 */
package com.midalin.olaccountv3.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.midalin.mobile.DrawableIds;
import com.midalin.trade.swipemenu.SwipeMenu;
import com.midalin.trade.swipemenu.SwipeMenuCreator;
import com.midalin.trade.swipemenu.SwipeMenuItem;
import com.midalin.trade.utils.DensityUtils;

class HistoryMenuCreator implements SwipeMenuCreator {
    final V3OpenHistoryActivity activity;

    HistoryMenuCreator(V3OpenHistoryActivity v3openhistoryactivity) {
        activity = v3openhistoryactivity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem viewItem = new SwipeMenuItem(activity.getApplicationContext());
        viewItem.setBackground(DrawableIds.v3_button_big_orange);
        // Width and height are given in dp and turned into pixels for the current screen by
        // DensityUtils.
        viewItem.setWidth(DensityUtils.dpToPx(activity, 90F));
        viewItem.setHeight(DensityUtils.dpToPx(activity, 50F));
        viewItem.setTitle("\u67E5\u770B");
        viewItem.setTitleSize(18);
        viewItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(viewItem);
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(DrawableIds.v3_button_big_blue);
        deleteItem.setWidth(DensityUtils.dpToPx(activity, 90F));
        deleteItem.setHeight(DensityUtils.dpToPx(activity, 50F));
        // A 16 dp left margin separates the delete button from the view button; only this item has
        // a margin.
        deleteItem.setMargins(DensityUtils.dpToPx(activity, 16F), 0, 0, 0);
        deleteItem.setTitle("\u5220\u9664");
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(deleteItem);
        // The buttons sit side by side, centred vertically in the row.
        menu.setGravity(Gravity.CENTER_VERTICAL);
        menu.setOrientation(LinearLayout.HORIZONTAL);
    }
}
