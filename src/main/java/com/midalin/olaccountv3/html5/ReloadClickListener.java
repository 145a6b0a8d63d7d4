/*
 * Reload click handler for the error panel: it hides the panel and reloads the WebView.
 */
package com.midalin.olaccountv3.html5;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final Html5Container owner;

	ReloadClickListener(Html5Container owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.errorView.setVisibility(View.GONE);
		owner.webView.reload();
	}
}
