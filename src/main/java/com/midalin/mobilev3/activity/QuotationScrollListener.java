/*
 * Ties quote subscriptions and the header bar to list scrolling. While the user drags or flings,
 * the header is hidden. When scrolling stops, the visible range is passed to
 * activity.subscribeQuotes, and a hidden header reappears if the first visible position is above
 * 1.
 */
package com.midalin.mobilev3.activity;

import android.view.View;
import android.widget.AbsListView;

class QuotationScrollListener implements AbsListView.OnScrollListener

{

    final V3QuotationActivity activity;
    QuotationScrollListener(V3QuotationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        switch (state)
        {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                int startPosition = view.getFirstVisiblePosition();
                int endPosition = view.getLastVisiblePosition();

                activity.subscribeQuotes(startPosition, endPosition);
                // For example, stopping with first visible position 3 shows the header again,
                // while stopping at 0 or 1 leaves it hidden.
                if (startPosition>1 && activity.headerLayout.getVisibility() == View.GONE){
                    activity.headerLayout.setVisibility(View.VISIBLE);
                }

                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 在触摸并且拉动时
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            {
                activity.headerLayout.setVisibility(View.GONE);
                break;
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
