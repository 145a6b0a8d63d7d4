/*
 * Handles the top buttons of the hold-selection list. Back closes the activity, and refresh calls
 * requestHoldList to reload the list; taps on other views do nothing.
 */
package com.midalin.trade.activity;

import android.view.View;

import com.midalin.trade.R;

class ChoiceHoldClickListener implements View.OnClickListener {

	final V3ChoiceHoldListingWithHoldActivity choiceHoldWithHoldActivity;

	ChoiceHoldClickListener(V3ChoiceHoldListingWithHoldActivity activity) {
		choiceHoldWithHoldActivity = activity;
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_btn) {
			choiceHoldWithHoldActivity.finish();
		} else if (id == R.id.refresh_btn) {
			choiceHoldWithHoldActivity.requestHoldList();
		}
	}

}
