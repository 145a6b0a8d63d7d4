/*
 * Shows an about screen with a version line built from AppConfig.versionName, the member code when
 * it isn't "M000", and a back button whose clicks go to AboutBackClickListener.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.midalin.core.utils.AppConfig;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

public class V3AboutActivity extends BaseActivity{
	private TextView versionText;
	private TextView memberText;
	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_about_us);
		initViews();
	}
	
	private void initViews(){
		versionText = (TextView) findViewById(ViewIds.version_text);
		versionText.setText("示例应用 Android " + AppConfig.versionName);
		memberText = (TextView) findViewById(ViewIds.member_text);
		// For "M000" the member view keeps whatever text the layout gives it; any other value,
		// null included, is passed to setText.
		if(!"M000".equals(AppConfig.memberCode)){
			memberText.setText(AppConfig.memberCode);
		}
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();	
	}

	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so the
	 * listener already exists when initViews attaches it.
	 */
	View.OnClickListener clickListener =  new AboutBackClickListener(this);
}
