/*
 * Builds the Weibo sharing screen: once the layout is set, the back, save, Sina and Tencent views
 * all get the same WeiboShareClickListener, which receives this activity.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;

/** 微博Activity */
public class V3WeiboActivity extends BaseActivity {
    private LinearLayout sinaWeiboLayout;
    private LinearLayout tencentWeiboLayout;
    private Button backButton;
    private Button saveButton;

    /**
     * Created during field initialisation, before onCreate runs, so initViews can attach it; one
     * instance serves all four views.
     */
    View.OnClickListener clickListener = new WeiboShareClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_weibo);
        initViews();
    }

    /**
     * Must run after setContentView, because findViewById looks views up in the layout that was
     * just set.
     */
    private void initViews() {
        backButton = (Button) findViewById(ViewIds.back_btn);
        backButton.setOnClickListener(clickListener);
        saveButton = (Button) findViewById(ViewIds.save);
        saveButton.setOnClickListener(clickListener);
        sinaWeiboLayout = (LinearLayout) findViewById(ViewIds.sina_weibo_layout);
        sinaWeiboLayout.setOnClickListener(clickListener);
        tencentWeiboLayout = (LinearLayout) findViewById(ViewIds.tencent_weibo_layout);
        tencentWeiboLayout.setOnClickListener(clickListener);
    }
}
