/*
 * Lists the trade server lines of the "V3" environment and times a check request to each one.
 * initData flattens the environment's code items into lineItems, where each header row is followed
 * by its server rows, and copies V3LoginActivity.envSelections into urlMap for ServerLineAdapter.
 * refreshSpeeds sends one request per server row, using the row's index as the request id.
 * onResponse uses that id to stamp the row's end time and then redraws. applyUrl resolves a chosen
 * code and server through the environment maps and stores the server's URL in AppConfig.tradeUrl.
 */
package com.midalin.mobilev3.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.midalin.core.model.business.TradeUrlItem;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.CodeItem;
import com.midalin.core.model.http.EnvironmentConfig;
import com.midalin.core.model.http.ServerAddress;
import com.midalin.core.model.http.SystemVersionResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.activity.V3LoginActivity;
import com.midalin.trade.adapter.ServerLineAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V3ChangeTradeUrlActivity extends BaseActivity implements ResponseListener {
	private Button backButton;
	private Button testButton;
	private ListView listView;
	private RequestSender requestHelper;
	ServerLineAdapter urlAdapter;	
	Map<String, String> urlMap = new HashMap<String, String>();
	
	private List<TradeUrlItem> lineItems = new ArrayList<TradeUrlItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_change_trade_url);
		initData();
		// initData finishes the activity when there is no "V3" environment; returning here keeps
		// initViews and refreshSpeeds from running while urlAdapter is still null.
		if (isFinishing()) {
			return;
		}
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	private void initData(){
		requestHelper = new RequestSender(this);
		//加载当前页面所需Map数据
		SystemVersionResponse siResp = CacheManager.getInstance().getSystemVersionResponse();
		EnvironmentConfig envInfo = null;
		// The loop doesn't break, so if several environments have version "V3", the last one is
		// used.
		for(int i = 0; i < siResp.getEnvironments().size(); i++){
			if("V3".equals(((EnvironmentConfig) siResp.getEnvironments().get(i)).getVersionId())){
				envInfo = (EnvironmentConfig) siResp.getEnvironments().get(i);
			}
		}
		//判断envInfo是否为空
		if(envInfo==null){
			this.finish();
			return;
		}
		// Example: code items with three and two servers give seven rows, H S S S H S S. Header
		// rows carry only a name; server rows carry their header's code as group code.
		List<CodeItem> codeInfos = envInfo.getCodeItems();
		for (int i = 0; i < codeInfos.size(); i++) {
			TradeUrlItem mainInfo = new TradeUrlItem();
			mainInfo.setHeader(true);
			mainInfo.setName(codeInfos.get(i).getName());
			lineItems.add(mainInfo);
			
			List<ServerAddress> serverInfos = codeInfos.get(i).getServers();
			for (int j = 0; j < serverInfos.size(); j++) {
				TradeUrlItem urlInfo = new TradeUrlItem(serverInfos.get(j));
				urlInfo.setGroupCode(codeInfos.get(i).getCode());
				lineItems.add(urlInfo);
			}
		}
		
		//读取选择枚举
		for(String key:V3LoginActivity.envSelections.keySet()){
			urlMap.put(key, V3LoginActivity.envSelections.get(key));
		}
		
		urlAdapter = new ServerLineAdapter(this,lineItems,urlMap);
	}
	
	final void refreshSpeeds() {
		for (int i = 0; i < lineItems.size(); i++) {
			TradeUrlItem urlInfo = lineItems.get(i);
			if (!urlInfo.isHeader()) {
				// End is set one ms before start, so each server row reads end minus start = -1
				// until onResponse overwrites it.
				long timestamp = System.currentTimeMillis();
				urlInfo.setStartTime(timestamp);
				urlInfo.setEndTime(timestamp - 1);
				// The row index i is the request id, which onResponse uses as an index into
				// lineItems; header rows send nothing.
				requestHelper.send(OrderProtocol.buildCheckRequest(), urlInfo.getUrl(), i);
			}
		}
		urlAdapter.notifyDataSetChanged();
	}

	private void initViews(){
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		testButton = (Button) findViewById(ViewIds.test_btn);
		testButton.setOnClickListener(clickListener);		
		
		listView = (ListView)findViewById(ViewIds.listview);
    	// The footer is added before setAdapter, which older Android releases required of ListView
    	// footers.
    	listView.addFooterView(createFooterView()); 
    	listView.setAdapter(urlAdapter);    	
    	listView.setOnItemClickListener(new ChangeTradeUrlItemClickListener(this));
		
		// The speed test runs once as soon as the screen opens.
		refreshSpeeds();
		
	}
	
	View.OnClickListener clickListener = new ChangeTradeUrlClickListener(this);	
	
	private View createFooterView(){
		View line = LayoutInflater.from(this).inflate(
				LayoutIds.v3_list_foot_view_button, null);
		Button buyBtn = (Button) line.findViewById(ViewIds.foot_view_button);
		buyBtn.setText("确定");
		// The footer's confirm button shares clickListener with the back and test buttons.
		buyBtn.setOnClickListener(clickListener);
		return line;		
	}
	
	/**
	 * Looks up the chosen code item and server through the "V3" environment maps, then writes
	 * the server's trade URL into AppConfig.tradeUrl, which the trade requests use.
	 */
	void applyUrl(String mainLine,String subLine) {
		SystemVersionResponse siResp = CacheManager.getInstance().getSystemVersionResponse();
		// Precondition: mainLine must be a key in the "V3" environment map and subLine a key in
		// that code item's server map; otherwise get returns null and the next dereference throws
		// a NullPointerException.
		EnvironmentConfig envInfo = (EnvironmentConfig) siResp.getEnvironmentGroups().get("V3");
		
		CodeItem codeInfo = (CodeItem) envInfo.getEnvironmentMap().get(mainLine);
		AppConfig.tradeUrl = ((ServerAddress) codeInfo.getServerMap().get(subLine)).getUrl();
	}
	

	@Override
	public void onResponse(boolean status, byte[] data, int id) {
		if (status) {
			try {
				// On success, end minus start is the round trip; for example, a request sent at
				// 1000 and answered at 1180 gives 180 ms.
				lineItems.get(id).setEndTime(System.currentTimeMillis());
			} catch (Exception e) {
				// Failure stores start + 999999, so the row shows a 999999 ms duration, far above
				// any real reply.
				lineItems.get(id).setEndTime(lineItems.get(id).getStartTime() + 999999l);
			}
		} else {
			lineItems.get(id).setEndTime(lineItems.get(id).getStartTime() + 999999l);
		}
		// Redraws after every single reply, so rows update one by one as the answers arrive.
		urlAdapter.notifyDataSetChanged();
		
	}
}
