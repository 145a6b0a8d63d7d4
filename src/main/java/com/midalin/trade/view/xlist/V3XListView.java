/*
 * Adds a clickable text footer when loading is enabled and drives it with the loading and
 * noMoreData flags: startLoadMore calls the listener only when loading is enabled, no load is
 * running and more data may exist. The caller ends each load with stopLoadMore, showNoMoreData or
 * showLoadMoreHint, and further triggers are ignored until then.
 */
package com.midalin.trade.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载更多的列表: 滚到底部停下或点击底部提示时回调 onLoadMore, 直到 stopLoadMore / showNoMoreData
 */
public class V3XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private XListViewListener listener;
	private TextView footerView;
	private boolean pullLoadEnable = false;
	private boolean pullRefreshEnable = false;
	private boolean loading = false;
	private boolean noMoreData = false;
	private String refreshTime = "";

	public V3XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The footer exists from construction but is attached only by setPullLoadEnable(true).
		footerView = new TextView(context);
		footerView.setPadding(0, 30, 0, 30);
		footerView.setGravity(android.view.Gravity.CENTER);
		footerView.setOnClickListener(this);
		// Registers itself; a later setOnScrollListener from a caller would replace this and stop
		// scroll-triggered loading.
		setOnScrollListener(this);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (enable && getFooterViewsCount() == 0) {
			footerView.setText("上拉加载更多");
			// Added only when the list has no footer yet, so enabling twice does not add it twice;
			// false makes it unselectable as an item.
			addFooterView(footerView, null, false);
		} else if (!enable) {
			removeFooterView(footerView);
		}
	}

	/** 本列表没有下拉刷新的头部: 只记下开关与刷新时间 */
	public void stopRefresh() {
	}

	public void stopLoadMore() {
		loading = false;
		noMoreData = false;
		footerView.setText("上拉加载更多");
	}

	public void showNoMoreData() {
		loading = false;
		// Blocks further loads until stopLoadMore or showLoadMoreHint clears the flag.
		noMoreData = true;
		footerView.setText("没有更多数据了");
	}

	public void showLoadMoreHint() {
		loading = false;
		noMoreData = false;
		footerView.setText("点击加载更多");
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading || noMoreData || listener == null) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在最后一行 (底部提示可见) 时加载
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
