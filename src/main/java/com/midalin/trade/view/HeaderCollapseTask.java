/*
 * A timer task that lowers a V3PullDownView's headerHeight by 10 each run down to 0 and posts
 * message 4 so the owner's handler applies each height. It cancels when stopHeaderScroll is set.
 */
package com.midalin.trade.view;

import java.util.TimerTask;

class HeaderCollapseTask extends TimerTask {

	final V3PullDownView owner;

	HeaderCollapseTask(V3PullDownView pullDownView) {
		this.owner = pullDownView;
	}

	@Override
    public void run() {
		if (this.owner.stopHeaderScroll) {
			cancel();
		} else {
			this.owner.headerHeight -= 10;
			if (this.owner.headerHeight > 0) {
				this.owner.handler.sendEmptyMessage(4);
			} else {
				this.owner.headerHeight = 0;
				this.owner.handler.sendEmptyMessage(4);
				cancel();
			}
		}
	}
}
