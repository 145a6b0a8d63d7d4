/*
 * Shows the first-run introduction as five swipeable pages in a ViewPager. Only the fifth page has
 * a start button; its WelcomeStartClickListener records that the pages were seen and calls
 * enterMainHome.
 */
package com.sybelia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.midalin.V3MainHomeActivity;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class V3WelcomeActivity extends BaseActivity {
    private ViewPager pager;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_welcome_viewpage);

        initViews();
        initPages();
    }

    private void initViews() {
    }

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ArrayList<View> pageList = new ArrayList<View>();
        // The order of this list is the swipe order, since the adapter receives the list as built.
        pageList.add(inflater.inflate(R.layout.v3_welcome_one_layout, null));
        pageList.add(inflater.inflate(R.layout.v3_welcome_two_layout, null));
        pageList.add(inflater.inflate(R.layout.v3_welcome_three_layout, null));
        pageList.add(inflater.inflate(R.layout.v3_welcome_four_layout, null));
        View fiveView = inflater.inflate(R.layout.v3_welcome_five_layout, null);
        // The listener is wired on the fifth view before that view is added as the last page.
        final Button start = (Button) fiveView.findViewById(R.id.button_start);
        start.setOnClickListener(new WelcomeStartClickListener(this));
        pageList.add(fiveView);

        adapter = new ViewPagerAdapter(pageList, this); // 创建适配器
        pager = (ViewPager) findViewById(R.id.vp);
        pager.setAdapter(adapter);

    }

    // 进入主界面
    final void enterMainHome() {
        // Uses the same loginType extra as V3LogoActivity's direct route to home; finishing this
        // screen is left to the caller.
        Intent intent = new Intent(this, V3MainHomeActivity.class);
        intent.putExtra("loginType", 1);
        startActivity(intent);
    }
}
