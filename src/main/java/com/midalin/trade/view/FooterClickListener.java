/*
 * Handles clicks on a V3PullDownView footer. It starts a load-more unless one is already running
 * or loadMoreView has id 0, and shows the "no more" text in those cases.
 */
package com.midalin.trade.view;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

	final V3PullDownView view;

	FooterClickListener(V3PullDownView pullDownView) {
		this.view = pullDownView;
	}

	@Override
    public void onClick(View v) {
		if ((view.loadingMore) || (view.loadMoreView.getId() == 0)) {
			this.view.footerProgress.setVisibility(View.GONE);
			this.view.footerText.setText("没有更多了");
		} else {
			// The flag is set before loadMore runs, so a second click while loading takes the
			// first branch. UpdateHandler message 5 clears it.
			this.view.loadingMore = true;
			this.view.footerProgress.setVisibility(View.VISIBLE);
			this.view.loadMoreListener.loadMore();
		}
	}
}
