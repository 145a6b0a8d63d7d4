/*
 * Lists stored open-account records in a swipe-menu list, with view and delete buttons on each
 * row. HistoryMenuCreator builds the buttons and HistoryMenuItemClickListener handles them. That
 * listener and DeleteRecordListener reach the adapter, dialog and preferences through the package
 * fields here.
 */
package com.midalin.olaccountv3.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.olaccountv3.adapter.HistoryAdapter;
import com.midalin.olaccountv3.model.OpenAccountRecord;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.swipemenu.V3SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class V3OpenHistoryActivity extends BaseActivity {
	//菜单列表
	private V3SwipeMenuListView historyList;
	//菜单适配器
	HistoryAdapter adapter;
	//自定义对话框
	AlertDialog dialog = null;
	//偏好设置项
	SharedPreferences preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_olaccount_history);
		// setupList must run first, since initContent sets the adapter on the list view it looks
		// up.
		setupList();
		initContent();
	}
	
	private void setupList() {
		historyList=(V3SwipeMenuListView) findViewById(ViewIds.openhislist);
		HistoryMenuCreator creator =  new HistoryMenuCreator(this);
		historyList.setMenuCreator(creator);
		historyList.setOnMenuItemClickListener(new HistoryMenuItemClickListener(this));
	}
	
	private void initContent(){
		// This is the preferences file DeleteRecordListener writes through this field; it is only
		// assigned here.
		preferences = getSharedPreferences("v3_midalin", MODE_PRIVATE);
		((Button)findViewById(ViewIds.back_btn)).setOnClickListener(new HistoryBackClickListener(this));
		List<OpenAccountRecord> records = this.loadOpenAccountRecords();
		adapter = new HistoryAdapter(this, records);
		historyList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Loads records the same way as V3OpenAccountActivity. Both the adapter and the delete step
	 * index into this order, so changing it changes which record a row shows and removes.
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
