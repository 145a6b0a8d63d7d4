/*
 * Fills each swipe menu of the account list with two buttons: an orange one titled 修改密码 (change
 * password), then a blue one titled 删除 (delete). Each is 90 by 50 dp with a white title of size
 * 18.
 */
package com.midalin.trade.activity;

import android.graphics.Color;
import com.midalin.trade.DrawableResources;
import com.midalin.trade.swipemenu.SwipeMenu;
import com.midalin.trade.swipemenu.SwipeMenuCreator;
import com.midalin.trade.swipemenu.SwipeMenuItem;

class AccountSwipeMenuCreator implements SwipeMenuCreator {
    final V3AccountManagerActivity activity;

    AccountSwipeMenuCreator(V3AccountManagerActivity activitys) {
        this.activity = activitys;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item1 = new SwipeMenuItem(
                activity.getApplicationContext());
        item1.setBackground(DrawableResources.v3_button_big_orange);
        // The 90 and 50 go through the activity's dpToPx before use, and the second item repeats
        // the same values so both buttons match.
        item1.setWidth(activity.dpToPx(90));
        item1.setHeight(activity.dpToPx(50));
        item1.setTitle("修改密码");
        item1.setTitleSize(18);
        item1.setTitleColor(Color.WHITE);
        menu.addMenuItem(item1);

        SwipeMenuItem item2 = new SwipeMenuItem(
                activity.getApplicationContext());
        item2.setBackground(DrawableResources.v3_button_big_blue);
        item2.setWidth(activity.dpToPx(90));
        item2.setHeight(activity.dpToPx(50));
        item2.setTitle("删除");
        item2.setTitleSize(18);
        item2.setTitleColor(Color.WHITE);
        menu.addMenuItem(item2);
    }
}
