/*
 * Shows a fixed exception screen whose only wired control is a back button handled by
 * ExceptionClickListener.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

public class V3ExceptionActivity extends BaseActivity{
	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_exception);
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}
	
	private void initViews() {
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
	}

	/**
	 * Built during construction, before onCreate attaches it in initViews.
	 */
	View.OnClickListener clickListener = new ExceptionClickListener(this);
}
