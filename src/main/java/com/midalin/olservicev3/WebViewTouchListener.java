/*
 * Touch handler that requests focus from touch on each press and release. It returns false so the
 * WebView still handles the event itself.
 */
package com.midalin.olservicev3;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final V3WebActivity activity;

    WebViewTouchListener(V3WebActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			v.requestFocusFromTouch();
			break;
		}
		return false;
	}
}
