/*
 * Makes the three direction labels of V3ListingFilterActivity behave as a radio group. A tap sets
 * selectedDirection to 0 for all, 1 for buy or 2 for sell. The tapped label gets the pressed
 * drawable and the other two get the normal drawable. Taps on any other view ID leave the
 * selection and the drawables unchanged.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.IdRes;

/**
 * 买卖状态点击监听器
 */
class ListingFilterDirectionClickListener implements View.OnClickListener {
    final V3ListingFilterActivity activity;

    ListingFilterDirectionClickListener(V3ListingFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch sets the bounds of both drawables before using them, so the result does not
        // depend on which label was tapped before.
        if (id == IdRes.direction_all_text) {
            activity.selectedDirection = 0;

            // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds
            // are set to its minimum width and height first; without them it would have empty
            // bounds and not appear.
            activity.pressedDrawable.setBounds(0, 0, activity.pressedDrawable.getMinimumWidth(),
                    activity.pressedDrawable.getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(activity.pressedDrawable, null, null, null);

            activity.normalDrawable.setBounds(0, 0, activity.normalDrawable.getMinimumWidth(),
                    activity.normalDrawable.getMinimumHeight());
            // The same normalDrawable object is set on both unselected labels, and its bounds were
            // set just above.
            activity.directionBuyText.setCompoundDrawables(activity.normalDrawable, null, null, null);
            activity.directionSellText.setCompoundDrawables(activity.normalDrawable, null, null, null);

        } else if (id == IdRes.direction_buy_text) {
            activity.selectedDirection = 1;

            activity.pressedDrawable.setBounds(0, 0, activity.pressedDrawable.getMinimumWidth(),
                    activity.pressedDrawable.getMinimumHeight());
            activity.directionBuyText.setCompoundDrawables(activity.pressedDrawable, null, null, null);

            activity.normalDrawable.setBounds(0, 0, activity.normalDrawable.getMinimumWidth(),
                    activity.normalDrawable.getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(activity.normalDrawable, null, null, null);
            activity.directionSellText.setCompoundDrawables(activity.normalDrawable, null, null, null);

        } else if (id == IdRes.direction_sell_text) {
            activity.selectedDirection = 2;

            activity.pressedDrawable.setBounds(0, 0, activity.pressedDrawable.getMinimumWidth(),
                    activity.pressedDrawable.getMinimumHeight());
            activity.directionSellText.setCompoundDrawables(activity.pressedDrawable, null, null, null);

            activity.normalDrawable.setBounds(0, 0, activity.normalDrawable.getMinimumWidth(),
                    activity.normalDrawable.getMinimumHeight());
            activity.directionAllText.setCompoundDrawables(activity.normalDrawable, null, null, null);
            activity.directionBuyText.setCompoundDrawables(activity.normalDrawable, null, null, null);
        }
    }
}
