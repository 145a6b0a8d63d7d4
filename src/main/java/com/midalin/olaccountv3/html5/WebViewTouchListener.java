/*
 * On each press or release, the touched view requests focus from touch.
 */
package com.midalin.olaccountv3.html5;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
	final Html5Container owner;

	WebViewTouchListener(Html5Container owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			v.requestFocusFromTouch();
			break;
		}
		// Returning false leaves the event to the WebView, so scrolling and taps still work.
		return false;
	}
}
