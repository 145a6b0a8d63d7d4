/*
 * Builds the WeChat sharing screen: once the layout is set, its back and save buttons share one
 * WeixinShareClickListener, which receives this activity.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

/** 微信Activity */
public class V3WeixinActivity extends BaseActivity {
    private Button saveButton;
    private Button backButton;

    View.OnClickListener clickListener = new WeixinShareClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_weixin);
        initViews();
    }

    /**
     * Runs only after setContentView, so both lookups resolve against the v3_weixin layout.
     */
    private void initViews() {
        backButton = (Button) findViewById(ViewIds.back_btn);
        backButton.setOnClickListener(clickListener);
        saveButton = (Button) findViewById(ViewIds.save);
        saveButton.setOnClickListener(clickListener);
    }
}
