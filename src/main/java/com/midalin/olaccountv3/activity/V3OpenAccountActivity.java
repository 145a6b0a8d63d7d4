/*
 * Hosts the HTML5 open-account flow in a web container and keeps the native title bar in step with
 * it. The click listener and handler are made in the constructor but reach views through package
 * fields that stay null until initViews runs in onCreate. Other code drives the title bar by
 * posting codes to getHandler(). loadOpenAccountRecords rebuilds the stored record list from
 * preferences.
 */
package com.midalin.olaccountv3.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.core.pvuv.PvUvRecorder;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.encryption.AesUtil;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.olaccountv3.html5.Html5Container;
import com.midalin.olaccountv3.model.OpenAccountRecord;
import com.midalin.trade.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class V3OpenAccountActivity extends BaseActivity {
	//界面字段
	TextView titleView;
	Button openHistoryButton;
	Button backButton;
	Html5Container webContainer;
	View.OnClickListener clickListener;
	Handler handler;

	
	public V3OpenAccountActivity() {
		clickListener = new OpenAccountClickListener(this);
		handler = new OpenAccountHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_olaccount_open_account);
		initViews();
		init();
	}

	private void init() {
		
	}

	private void initViews() {
		// memberCode must have at least one character; its first character is dropped to form
		// memId.
		String memId = AppConfig.memberCode.substring(1);
		// The plain key joins a fixed prefix, the value of AesUtil.currentTimeBase36, memId and
		// the app key with underscores. It is then encrypted and sent with memId as query
		// parameters.
		String valueString = "acmetrade_"+AesUtil.currentTimeBase36()+"_"+memId+"_"+AppConfig.appKey;
		String memKey = AesUtil.encryptDefault(valueString);
		String url = "http://z.acmetrade.example:10811/html5/openaccount.html"+"?android=0" + "&memKey="+memKey + "&memId="+memId;
		webContainer = new Html5Container(V3OpenAccountActivity.this, url);
		((LinearLayout)findViewById(ViewIds.v3_open_main)).addView(webContainer.createView());
		openHistoryButton=(Button)findViewById(ViewIds.openhis);
		openHistoryButton.setOnClickListener(clickListener);
		backButton=(Button)findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		titleView=((TextView)findViewById(ViewIds.title));
	}

	public Handler getHandler(){
		return handler;
	}

	//返回键单击事件处理
	@Override
	public void onBackPressed() {
		// This logs the same tracking codes and behaves the same as the back button in
		// OpenAccountClickListener.
		PvUvRecorder.getInstance().addRecord("31002", "3100206");
		webContainer.goBack();
	}
	
	/**
	 * Returns finished records in stored order, then the simulated one, then the real one. Empty
	 * keys are skipped, so the list can be empty but is never null.
	 */
	final List<OpenAccountRecord> loadOpenAccountRecords() {
		SharedPreferences localSharedPreferences = getSharedPreferences("v3_midalin", MODE_PRIVATE);
    	String openAccountOver = localSharedPreferences.getString("openaccountover_v3","");
    	List<OpenAccountRecord> reocrds = new ArrayList<OpenAccountRecord>();
    	String[] rs = null;
		if (!TextUtils.isEmpty(openAccountOver)) {
			rs = openAccountOver.split(";");
			for(int i = 0; i < rs.length; i++) {
				reocrds.add(new OpenAccountRecord(rs[i]));
			}
		}
    	openAccountOver = localSharedPreferences.getString("openaccountnoovermn_v3", "");
		if(!TextUtils.isEmpty(openAccountOver)) {
			reocrds.add(new OpenAccountRecord(openAccountOver));
		}
		openAccountOver = localSharedPreferences.getString("openaccountnooversp_v3", "");
		if(!TextUtils.isEmpty(openAccountOver)) {
			reocrds.add(new OpenAccountRecord(openAccountOver));
		}
		return reocrds;
    }
}
