/*
 * Builds a TabHost whose tabs host the quotation, trade and server activities, plus discovery in
 * the VB release type, with a bottom bar of icon-and-text layouts sharing a HomeClickListener.
 * onCreate finishes on a restore from saved state, registers itself, wires the session cache
 * callback, and adds tabs before binding the bar. It then compares the package file's modification
 * time with a stored disclaimer value. switchTab keeps the static currentTab and previousTab in
 * step with the TabHost and restyles the bar. Two back presses within 3 s finish the activity,
 * stopping services. onDestroy reports logout when logged in, clears caches and unregisters.
 */
package com.midalin;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.control.DisclaimerDialog;
import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.cache.QuoteSessionCache;
import com.midalin.core.model.http.HeartState;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.activity.V3QuotationActivity;
import com.midalin.mobilev3.activity.V3ServerActivity;
import com.midalin.mobilev3.control.QuoteSessionCallback;
import com.midalin.mobilev3.quotation.adapter.QuotationManager;
import com.midalin.mobilev3.service.V3ChartService;
import com.midalin.mobilev3.service.V3QuotationService;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.activity.V3LoginActivity;
import com.midalin.trade.activity.V3TradeActivity;
import com.midalin.trade.service.V3HeartService;
import com.midalin.trade.service.V3TradeQuotationService;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.ttaccountv3.push.UmengPushManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class V3MainHomeActivity extends TabActivity implements ResponseListener{
	
    /**
     * Static, so the selection outlives this instance; onDestroy resets both to 0. Indices follow
     * the order of addTabs.
     */
    public static int currentTab = 0;
    public static int previousTab = 0;
    
	private Resources resources;
	
	private ImageView quotationImg, tradeImg, serverImg, discoveryImg;
	private TextView quotationText, tradeText, serverText, discoveryText;
	private RelativeLayout quotationLayout, tradeLayout, serverLayout, discoveryLayout;
	
	/**
	 * Key for this activity in BaseActivity.activityRegistry, put in onCreate and removed in
	 * onDestroy.
	 */
	private String instanceId = UUID.randomUUID().toString();
	private long lastBackTime = 0;
	private long currentBackTime = 0;
	
	View.OnClickListener tabClickListener = new HomeClickListener(this);
	private TabHost tabHost;
	private RequestSender reportClient;
	private static V3MainHomeActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 系统回收的时候,会再次执行这个Activity
		if (savedInstanceState != null) {
			// onSaveInstanceState always writes systemkill, so a recreation from saved state
			// finishes at once instead of rebuilding the tabs.
			if (savedInstanceState.containsKey("systemkill")) {
				finish();
				return;
			}
		}
		
        // Registration happens only after the restore check, so an instance that finishes early is
        // never added.
        BaseActivity.activityRegistry.put(instanceId, this);

		setContentView(LayoutIds.v3_mainhome);

		// initCore must come before bindViews: it assigns resources, which updateTabIcons inside
		// bindViews reads, and it adds the tabs that switchTab later selects.
		initCore();

		bindViews();
		
		// Created after the views; this activity is its own listener, and onResponse ignores every
		// reply.
		reportClient = new RequestSender(this);
		// Assigned only at this point, so getInstance returns null until the first onCreate gets
		// this far.
		instance = this;
		checkAppVersion();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The extra is not cleared here, so each resume taps the trade tab again until a newer
		// intent brings false. The tap goes through the bar's click listener, not through
		// switchTab directly.
		boolean isOpen = getIntent().getBooleanExtra("isOpen", false);
		if (isOpen) {
			tradeLayout.performClick();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Copies only isOpen into the current intent, so onResume reads the newest value; an
		// intent without the extra sets it to false.
		Intent current = getIntent();
		current.putExtra("isOpen",
				intent.getBooleanExtra("isOpen", false));
		setIntent(current);
	}
	
	public static V3MainHomeActivity getInstance(){
		return instance;
	}
	
	private void initCore() {
		//设置Session的缓存回调
		QuoteSessionCallback sc = new QuoteSessionCallback();
		// Set on the shared cache before any tab is added.
		QuoteSessionCache.getInstance().setSessionCallback(sc);
		// 推送: 建出推送管理即注册本机 (推送开关打开时)
		UmengPushManager.getInstance(getApplicationContext());
		
		tabHost = this.getTabHost();
		resources = getResources();
		addTabs();
	}

	/** 绑定控件 */
	private void bindViews() {
		// 绑定行情布局
		quotationLayout = (RelativeLayout) findViewById(ViewIds.quotationLayout);
		quotationLayout.setOnClickListener(tabClickListener);
		quotationImg = (ImageView) findViewById(ViewIds.quotation_img);
		quotationText = (TextView) findViewById(ViewIds.quotation_text);
		// 绑定交易布局
		tradeLayout = (RelativeLayout) findViewById(ViewIds.tradeLayout);
		tradeLayout.setOnClickListener(tabClickListener);
		tradeImg = (ImageView) findViewById(ViewIds.trade_img);
		tradeText = (TextView) findViewById(ViewIds.trade_text);
		// 绑定“发现”布局
		discoveryLayout = (RelativeLayout) findViewById(ViewIds.discoveryLayout);
		discoveryLayout.setOnClickListener(tabClickListener);
		discoveryImg = (ImageView) findViewById(ViewIds.discovery_img);
		discoveryText = (TextView) findViewById(ViewIds.discovery_text);
		
		//显示VA:[行情][交易][服务]
		if ("VA".equals(AppConfig.releaseType)) {
			// VA hides the discovery bar item and VB shows it. Any other release type hides it,
			// shows an error toast and ends the process with System.exit(0).
			discoveryLayout.setVisibility(View.GONE);
		}else if ("VB".equals(AppConfig.releaseType)) {
			// VB 显示[行情][交易][发现][服务]
			discoveryLayout.setVisibility(View.VISIBLE);
		} else {//显示错误版本
			discoveryLayout.setVisibility(View.GONE);
			Toast.makeText(this, ResourceIds.v3_error_release_type, Toast.LENGTH_SHORT).show();
			System.exit(0);
		}
		
		// 绑定“服务”布局
		serverLayout = (RelativeLayout) findViewById(ViewIds.serverLayout);
		serverLayout.setOnClickListener(tabClickListener);
		serverImg = (ImageView) findViewById(ViewIds.server_img);
		serverText = (TextView) findViewById(ViewIds.server_text);

		// Needed because currentTab starts at 0, and switchTab(0) would return early without
		// styling the bar.
		updateTabIcons();
	}
	
	/** 添加Tab页 */
	private void addTabs() {
		// 行情
		Intent quotationIntent = new Intent(this, V3QuotationActivity.class);
		// Tab order fixes the switchTab indices: VA gives quotation 0, trade 1, server 2; VB
		// inserts discovery at 2 and moves server to 3.
		String quotationStr = "行情";
		TabHost.TabSpec quotationTab = tabHost
				.newTabSpec(quotationStr)
				.setIndicator(quotationStr)
				.setContent(quotationIntent);
		tabHost.addTab(quotationTab);

		// 交易
		Intent tradeIntent = new Intent(this, V3TradeActivity.class);
		String tradeStr = "交易";
		TabHost.TabSpec tradeTab = tabHost
				.newTabSpec(tradeStr)
				.setIndicator(tradeStr)
				.setContent(tradeIntent);
		tabHost.addTab(tradeTab);

		if ("VA".equals(AppConfig.releaseType)) {
			// 服务
			Intent serverIntent = new Intent(this, V3ServerActivity.class);
			String serverStr = "服务";
			TabHost.TabSpec serverTab = tabHost
					.newTabSpec(serverStr)
					.setIndicator(serverStr)
					.setContent(serverIntent);
			tabHost.addTab(serverTab);
		}else if ("VB".equals(AppConfig.releaseType)) {
			//发现
			Intent discoveryIntent = new Intent(this, V3DiscoveryMainActivity.class);
			String discoveryStr = "发现";
			TabHost.TabSpec discoveryTab = tabHost
					.newTabSpec(discoveryStr)
					.setIndicator(discoveryStr)
					.setContent(discoveryIntent);
			tabHost.addTab(discoveryTab);
			
			// 服务
			Intent serverIntent = new Intent(this, V3ServerActivity.class);
			String serverStr = "服务";
			TabHost.TabSpec serverTab = tabHost
					.newTabSpec(serverStr)
					.setIndicator(serverStr)
					.setContent(serverIntent);
			tabHost.addTab(serverTab);
		}else {
			// addTabs runs inside initCore before bindViews, so on first creation discoveryLayout
			// is still null and this check skips it.
			if (discoveryLayout != null)
				discoveryLayout.setVisibility(View.GONE);
			Toast.makeText(this, ResourceIds.v3_error_release_type, Toast.LENGTH_SHORT).show();
			System.exit(0);
		}
	}

	/**
	 * Sets the bar for tab 0 in both release types: the quotation icon is down and the rest are
	 * up. VA also colors the quotation text v3_blue1, while VB leaves every text white.
	 */
	private void updateTabIcons() {
		//显示VA:[行情][交易][服务]
		if ("VA".equals(AppConfig.releaseType)) {
			quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_down));
			tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
			serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));
			
			quotationText.setTextColor(resources.getColor(ColorResources.v3_blue1));
			tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
			serverText.setTextColor(resources.getColor(ColorResources.v3_white));
		}else if ("VB".equals(AppConfig.releaseType)) {//显示VB:[行情][交易][发现][服务]
			quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_down));
			tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
			discoveryImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_discovery_up));
			serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));
			
			quotationText.setTextColor(resources.getColor(ColorResources.v3_white));
			tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
			discoveryText.setTextColor(resources.getColor(ColorResources.v3_white));
			serverText.setTextColor(resources.getColor(ColorResources.v3_white));
		}
	}

	/**
	 * Returns at once when index equals currentTab. Otherwise previousTab takes the old value and
	 * the TabHost switches. The chosen tab then gets its down or press icon and v3_blue1 text,
	 * while the others turn up and white. An index with no case still switches the TabHost but
	 * leaves the bar as it was.
	 */
	final void switchTab(int index) {
		if (currentTab != index) {
			previousTab = currentTab;
			currentTab = index;
			tabHost.setCurrentTab(currentTab);
			//显示VA:[行情][交易][服务]
			if ("VA".equals(AppConfig.releaseType)) {
				switch (index) {
				case 0:
					//行情
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_down));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));
					
					quotationText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
					serverText.setTextColor(resources.getColor(ColorResources.v3_white));
					break;
					
				case 1:
					//交易
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_up));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_down));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));

					quotationText.setTextColor(resources.getColor(ColorResources.v3_white));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					serverText.setTextColor(resources.getColor(ColorResources.v3_white));
					break;

				case 2:
					//服务
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_up));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_down));

					quotationText.setTextColor(resources.getColor(ColorResources.v3_white));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
					serverText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					break;
					

				default:
					break;
				}
			}else if ("VB".equals(AppConfig.releaseType)) {//显示VB:[行情][交易][发现][服务]
				switch (index) {
				case 0:
					//行情
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_down));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
					discoveryImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_discovery_up));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));
					
					quotationText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
					discoveryText.setTextColor(resources.getColor(ColorResources.v3_white));
					serverText.setTextColor(resources.getColor(ColorResources.v3_white));
					break;
					
				case 1:
					//交易
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_up));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_down));
					discoveryImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_discovery_up));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));

					quotationText.setTextColor(resources.getColor(ColorResources.v3_white));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					discoveryText.setTextColor(resources.getColor(ColorResources.v3_white));
					serverText.setTextColor(resources.getColor(ColorResources.v3_white));
					break;

				case 2:
					//发现
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_up));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
					discoveryImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_discovery_press));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_up));
					
					quotationText.setTextColor(resources.getColor(ColorResources.v3_white));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
					discoveryText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					serverText.setTextColor(resources.getColor(ColorResources.v3_white));
					break;
					
				case 3:
					//服务
					quotationImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_quotation_up));
					tradeImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_trade_up));
					discoveryImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_discovery_up));
					serverImg.setImageDrawable(resources.getDrawable(DrawableIds.v3_ic_server_down));
					
					
					quotationText.setTextColor(resources.getColor(ColorResources.v3_white));
					tradeText.setTextColor(resources.getColor(ColorResources.v3_white));
					discoveryText.setTextColor(resources.getColor(ColorResources.v3_white));
					serverText.setTextColor(resources.getColor(ColorResources.v3_blue1));
					break;
					
				default:
					break;
				}
			}
			
			
		}
	}

	/**
	 * Index 1 is trade in both release types.
	 */
	public void selectTrade() {
		switchTab(1);
	}

	/** 重新切换Tab */
	public void refreshTab() {
		// From trade, this returns to previousTab; from any other tab, switchTab(currentTab) hits
		// the equal-index guard and nothing changes. Example: previous 0 and current 1 call
		// switchTab(0), leaving previous 1 and current 0.
		if (1 == currentTab) {
			switchTab(previousTab);
		}
		else {
			switchTab(currentTab);
		}
	}

	@Override
	public void finish() {
		super.finish();
		
		// Runs on every finish, including the back-press path, so these services stop before
		// onDestroy is reached.
		stopService(new Intent(this, V3QuotationService.class));
		stopService(new Intent(this, V3TradeQuotationService.class));
		stopService(new Intent(this, V3HeartService.class));
		stopService(new Intent(this, V3ChartService.class));
		
	}

	@Override
	protected void onDestroy() {
		// Static fields survive the instance, so both are reset for the next instance to start on
		// tab 0.
		currentTab = 0;
		previousTab = 0;
		
		// This login check must come before the cache is cleared below, since it reads the cached
		// user info.
		if (CacheManager.getInstance().getUserInfo().isLoggedIn()) {
			reportLogout();
			
			stopService(new Intent(this, V3TradeQuotationService.class));
			stopService(new Intent(this, V3HeartService.class));
		}
		
		// Both singletons are cleared on every destroy, logged in or not.
		CacheManager.getInstance().clear();
		QuotationManager.getInstance().clearQuotationCache();
		
		// 清理注册的Activity
		if (BaseActivity.activityRegistry != null && !TextUtils.isEmpty(instanceId)) {
			BaseActivity.activityRegistry.remove(instanceId);
		}
		// envSelections is cleared whenever the registry exists, independent of the removal above.
		if (null != BaseActivity.activityRegistry) {
			V3LoginActivity.envSelections.clear();
		}
		// Only a state of 0 becomes -1; other values stay as they are.
		if (HeartState.state == 0) {
			HeartState.state = -1;
		}
		
		super.onDestroy();
	}
	
	/**
	 * 退出登录广播
	 */
	private void reportLogout() {
		if (null != reportClient) {
			// Sent with request type 0; onResponse is empty, so the outcome is not handled.
			reportClient.send(OrderProtocol.buildLogoutRequest(), AppConfig.tradeUrl, 0);
		}
	}

	/** 监听back键 */
	private void handleBackPress() {
		// Presses more than 3000 ms apart show the hint again and restart the window, while a
		// press within 3000 ms finishes. Example: presses at 5000 and 7500 finish the activity,
		// and presses at 5000 and 9000 only show the hint again.
		currentBackTime = System.currentTimeMillis();
		if (lastBackTime == 0) {
			lastBackTime = System.currentTimeMillis();
			DialogUtils.showToast(this, "再按一次退出");
		} else {
			if (currentBackTime - lastBackTime > 3000L) {
				DialogUtils.showToast(this, "再按一次退出");
				lastBackTime = currentBackTime;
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
	 * Left empty, so replies to requests sent from this activity, such as the logout report, are
	 * dropped.
	 */
	@Override
	public void onResponse(boolean isSuccess, byte[] data, int requestType) {
		
	}
	
	/**
	 * 因系统因素重启应用
	 * @param outState
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read by onCreate to finish a recreated instance.
		outState.putBoolean("systemkill", true);
	}
	
	
	/**
	 * 检测新版本
	 */
	private void checkAppVersion(){
		// Formats the installed package file's last-modified time. Whenever that string differs
		// from DisclaimerDialog.getDisclaimerValue, it shows a DisclaimerDialog with a
		// HomeDialogListener, so any change in the file's time brings the dialog back.
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			ApplicationInfo ai = pi.applicationInfo;
			String appFile = ai.sourceDir;
			long time = new File(appFile).lastModified();
			// hh is the 12-hour field and the pattern has no AM/PM marker, so 02:05:09 and
			// 14:05:09 on the same day format alike.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			String date = formatter.format(new Date(time));
			if(!date.equals(DisclaimerDialog.getDisclaimerValue(this))){
				DisclaimerDialog dialog = new DisclaimerDialog(this,date,new HomeDialogListener(this));
				dialog.show();
			}
		} catch (Exception e) {
			// Any failure, such as a package lookup error, is printed and the dialog is skipped.
			e.printStackTrace();
		}
	}

}
