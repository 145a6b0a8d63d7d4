/*
 * Requests focus from touch on press and release so the touched view can take input such as typing
 * into page fields; returning false lets normal touch handling, including scrolling, continue.
 */
package com.midalin.mobilev3.activity;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
	final V3QuestionWebView webActivity;
	
	WebTouchListener(V3QuestionWebView webActivity) {
		this.webActivity = webActivity;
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
