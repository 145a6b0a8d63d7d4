/*
 * Shows the discovery tab: onCreate starts the pv/uv statistics service, raises a progress dialog,
 * sends a startup request and then binds the module list with its empty view and click handler.
 * Responses arrive at a DiscoveryProtocolCallback built around this activity. The logon and
 * module-info senders push their request type onto pendingRequests before sending.
 * removePendingRequest pops the oldest entry, and onAllRequestsDone closes the dialog once the
 * queue is empty. buildMenu grows the parallel menuTitles and menuIcons lists according to a
 * module type string.
 */
package com.midalin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.pvuv.V3PvUvService;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.core.utils.procotol.RequestBuilder;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.trade.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class V3DiscoveryMainActivity extends BaseActivity {

	ListView moduleList;
	DiscoveryListAdapter moduleAdapter;
	
	private RequestSender reportClient;
	BaseResponse httpHelper = new BaseResponse();
	int retryCount = 0;
	/**
	 * Request type codes passed as the last argument of reportClient.send.
	 */
	private final int typeStartup = 3;//启动
	private final int typeUserInfo = 5;//获取登录账户信息
	private final int typeLogon = 6;//登录
	private List<Integer> pendingRequests = new ArrayList<Integer>();
	
	private TextView emptyView;
	
	/**
	 * Back-press timestamps in milliseconds; zero means no press has happened yet.
	 */
	private long firstBackTime = 0;
	private long secondBackTime = 0;
	
	List<Integer> menuTitles = new ArrayList<Integer>();
	List<Integer> menuIcons = new ArrayList<Integer>();
	
	AdapterView.OnItemClickListener itemClickListener = new DiscoveryItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(com.midalin.mobile.LayoutIds.v3_discovery_main);
		
		initServices();
		initViews();
	}
	
	private void initServices() {
		// responseListener is a field initializer, so it already holds its callback here even
		// though it is declared further down.
		reportClient = new RequestSender(this.responseListener);
		//开启服务进行pv/uv统计
		Intent pvintent = new Intent(this, V3PvUvService.class);
		startService(pvintent);
		
		showProgressDialog();
		
		requestConfig();
	}
	
	private void initViews() {
		
		emptyView = (TextView) this.findViewById(ViewIds.tv_empty);
		
		moduleList = (ListView) this.findViewById(ViewIds.lv_module);
		moduleList.setEmptyView(emptyView);
		moduleList.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Intent pvIntent = new Intent(this, V3PvUvService.class);
		stopService(pvIntent);
	}
	
	final void requestLogon(){
		// Both values default to an empty string when the preference is absent.
		String id = PreferenceUtils.getString(this,
				"spkey_logon_ttaccount_account", "");
		String token = PreferenceUtils.getString(this,
				"spkey_logon_ttaccount_session", "");
		// Queued before sending; removePendingRequest later drops the oldest entry, not this type
		// specifically.
		pendingRequests.add(typeLogon);
		reportClient.send(ProtocolRequests.getMyInformation(id, token,
				"301003"),
				"http://reports.example:10811/ospinterface/httpReportServlet", typeLogon);
	}
	

	public void requestModuleInfo(String url) {
		pendingRequests.add(typeUserInfo);
		reportClient.send(RequestBuilder.buildModuleAccessRequest(url, "V3"), 
				"http://reports.example:10811/ospinterface/httpReportServlet", typeUserInfo);
	}
	
	/**
	 * Unlike the other two senders, this one does not add typeStartup to pendingRequests.
	 */
	public void requestConfig(){
        reportClient.send(RequestBuilder.buildPacketServiceRequest(), "http://reports.example:10811/ospinterface/httpReportServlet", typeStartup);
	}
	
	private ResponseListener responseListener = new DiscoveryProtocolCallback(this);

	/** 监听back键 */
	private void handleBackPress() {
		// Example: a first press at 10000 ms shows the hint; one at 12000 is 2000 ms later, within
		// 3000, so the activity finishes; one at 14000 would be 4000 ms later, so the hint shows
		// again and the window restarts from 14000.
		secondBackTime = System.currentTimeMillis();
		if (firstBackTime == 0) {
			firstBackTime = System.currentTimeMillis();
			DialogUtils.showToast(this, getResources().getString(
					ResourceIds.v3_click_again_exit));
		} else {
			if (secondBackTime - firstBackTime > 3000) {
				DialogUtils.showToast(this, getResources().getString(
						ResourceIds.v3_click_again_exit));
				firstBackTime = secondBackTime;
			} else {
				finish();
			}
		}
	}

	@Override
	public void onBackPressed() {
		handleBackPress();
	}
	
	/**
	 * Appends without clearing, so repeated calls add duplicates; the me entry always comes first.
	 * S3 and S4 add the same pair, while S5, null and unknown types add nothing more. Example: S3
	 * gives me, open account, online service, with icons at matching positions.
	 */
	final void buildMenu(String module_type){
		
	    menuTitles.add(ResourceIds.v3_me);
	    menuIcons.add(DrawableIds.v3_selector_discovery_me);
		
		if ("S1".equals(module_type)) {// 开户
			menuTitles.add(ResourceIds.v3_ol_openAccount);
			menuIcons.add(DrawableIds.v3_selector_discovery_kaihu);
		} else if ("S2".equals(module_type)) {// 在线客服:S2
			menuTitles.add(ResourceIds.v3_olservice);
			menuIcons.add(DrawableIds.v3_selector_discovery_kefu);
		} else if ("S3".equals(module_type)) {// 开户＋在线客服
			menuTitles.add(ResourceIds.v3_ol_openAccount);
			menuIcons.add(DrawableIds.v3_selector_discovery_kaihu);
			menuTitles.add(ResourceIds.v3_olservice);
			menuIcons.add(DrawableIds.v3_selector_discovery_kefu);
		} else if ("S4".equals(module_type)) {// 开户＋客服
			menuTitles.add(ResourceIds.v3_ol_openAccount);
			menuIcons.add(DrawableIds.v3_selector_discovery_kaihu);
			menuTitles.add(ResourceIds.v3_olservice);
			menuIcons.add(DrawableIds.v3_selector_discovery_kefu);
		} else if ("S5".equals(module_type)) {

		} else if ("S6".equals(module_type)) {// 在线客服:S6
			menuTitles.add(ResourceIds.v3_olservice);
			menuIcons.add(DrawableIds.v3_selector_discovery_kefu);
		} else if ("S7".equals(module_type)) {// 开户
			menuTitles.add(ResourceIds.v3_ol_openAccount);
			menuIcons.add(DrawableIds.v3_selector_discovery_kaihu);
		}
	}
	
	/**
	 * Removes index 0, the oldest queued type, and does nothing on an empty queue.
	 */
	final void removePendingRequest(){
		if (pendingRequests.size() > 0) {
			pendingRequests.remove(0);
		}
	}
	
	/**
	 * Does not pop the queue itself, so removePendingRequest must run first for the last response
	 * to close the dialog.
	 */
	final void onAllRequestsDone(){
		if (pendingRequests.size() == 0) {
			dismissProgressDialog();
		}
	}
}
