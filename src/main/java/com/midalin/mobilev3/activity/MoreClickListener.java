/*
 * Click handler for the more-questions screen: the back button finishes the activity, and the
 * shouce_layout view opens V3QuestionWebView with urltype 0 and no content or title, unlike the
 * response-driven openings that use urltype 2.
 */
package com.midalin.mobilev3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.midalin.mobile.ViewIds;

class MoreClickListener implements View.OnClickListener {
	final V3QuestionMore moreActivity;
	
	MoreClickListener(V3QuestionMore moreActivity) {
		this.moreActivity = moreActivity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.back_btn) {// 点击后退
			moreActivity.finish();
		} else if (v.getId() == ViewIds.shouce_layout) {
			Intent intent = new Intent(moreActivity,
					V3QuestionWebView.class);
			Bundle bundle = new Bundle();
			bundle.putInt("urltype", 0);
			intent.putExtras(bundle);
			moreActivity.startActivity(intent);
		}
	}
}
