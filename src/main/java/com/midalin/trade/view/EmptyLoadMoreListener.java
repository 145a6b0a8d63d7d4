/*
 * A LoadMoreListener whose loadMore does nothing, holding a reference to its V3PullDownView.
 */
package com.midalin.trade.view;

class EmptyLoadMoreListener implements LoadMoreListener {

	final V3PullDownView owner;

	EmptyLoadMoreListener(V3PullDownView pullDownView) {
		this.owner = pullDownView;
	}

	@Override
    public void loadMore() {
	}
}
