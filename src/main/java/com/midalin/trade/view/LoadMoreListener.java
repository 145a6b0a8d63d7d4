package com.midalin.trade.view;

/**
 * Callback that FooterClickListener invokes when a footer click starts loading more.
 */
public abstract interface LoadMoreListener {
	public abstract void loadMore();
}
