/*
 * A Scroller that runs every scroll over one fixed duration, whichever startScroll overload is
 * called.
 */
package com.midalin.trade.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

	/**
	 * This is in milliseconds, as Scroller takes it, and setDuration only changes scrolls started
	 * after the call.
	 */
	private int duration = 1000;

	public FixedDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	// The requested duration is ignored; the configured one is always used.
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// Without this override, the four-argument form would use Scroller's own default duration.
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
