/*
 * A timer task that steps a V3PullDownView header down to its refresh height, then starts the
 * refresh through the owner's handler.
 */
package com.midalin.trade.view;

import java.util.TimerTask;

class HeaderRestoreTask extends TimerTask {

	final V3PullDownView owner;

	HeaderRestoreTask(V3PullDownView pullDownView) {
		this.owner = pullDownView;
	}

	// Shrinks the header step by step down to the refresh height of 105.
	@Override
    public void run() {
		if (this.owner.stopHeaderScroll) {
			cancel();
		} else {
			this.owner.headerHeight -= 10;
			// From 130 the steps run 120, then 110, then 100, and 100 is clamped back to 105
			// before the task cancels.
			if (this.owner.headerHeight > 105) {
				this.owner.handler.sendEmptyMessage(4);
			} else {
				this.owner.headerHeight = 105;
				this.owner.handler.sendEmptyMessage(4);
				// Checking refreshing means message 2 is sent only when a refresh is not already
				// under way.
				if (!this.owner.refreshing) {
					this.owner.refreshing = true;
					this.owner.handler.sendEmptyMessage(2);
				}
				cancel();
			}
		}
	}
}
