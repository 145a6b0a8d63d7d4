/*
 * Lets the touched view take focus on every press and release, and returns false so the view still
 * handles the event itself.
 */
package com.midalin.ttaccountv3.activity;

import android.view.MotionEvent;
import android.view.View;

class MessageWebViewTouchListener implements View.OnTouchListener {
	final V3MessageWebView owner;
	MessageWebViewTouchListener(V3MessageWebView webView){
		this.owner = webView;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			v.requestFocusFromTouch();
			break;
		}
		return false;
	}
}
