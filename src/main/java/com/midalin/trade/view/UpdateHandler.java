/*
 * Applies V3PullDownView UI changes chosen by the message code. The timer tasks post 4 to resize
 * the header and 2 to show refresh progress, while 1, 3 and 5 reset the header, end a refresh and
 * end a load-more.
 */
package com.midalin.trade.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import com.midalin.trade.IdRes;

class UpdateHandler extends Handler {

	final V3PullDownView owner;

	UpdateHandler(V3PullDownView pullDownView) {
		this.owner = pullDownView;
	}

	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Case 1 writes the height into the layout params directly instead of calling
			// setHeaderHeight, and looks up the date view again on each message.
			this.owner.headerLayoutParams.height = 0;
			this.owner.headerProgress.setVisibility(View.GONE);
			this.owner.headerDateText = ((TextView) this.owner.headerView.findViewById(IdRes.pulldown_header_date));
			this.owner.headerDateText.setVisibility(View.VISIBLE);
			this.owner.updateHeader();
			break;
		case 2:
			this.owner.arrowView.clearAnimation();
			this.owner.arrowView.setVisibility(View.INVISIBLE);
			this.owner.headerProgress.setVisibility(View.VISIBLE);
			break;
		case 3:
			// Clearing refreshing lets HeaderRestoreTask send message 2 again on the next pull.
			this.owner.refreshing = false;
			this.owner.pullState = 0;
			this.owner.arrowView.setVisibility(View.VISIBLE);
			this.owner.headerProgress.setVisibility(View.GONE);
			this.owner.setHeaderHeight(0);
			this.owner.updateHeader();
			break;
		case 4:
			this.owner.setHeaderHeight(this.owner.headerHeight);
			break;
		case 5:
			this.owner.loadingMore = false;
			// A loadMoreView id of 0 means nothing more can be loaded, which is the same test
			// FooterClickListener makes.
			if (this.owner.loadMoreView.getId() == 0) {
				this.owner.footerText.setText("没有更多了");
			} else {
				this.owner.footerText.setText("更多");
			}
			this.owner.footerProgress.setVisibility(View.GONE);
			break;
		}
	}
}
