/*
 * Declares the two no-argument callbacks that a list implementation calls.
 */
package com.midalin.trade.view.xlist;

/**
 * 下拉刷新 / 上拉加载更多的回调
 */
public interface XListViewListener {
	public void onRefresh();

	public void onLoadMore();
}
