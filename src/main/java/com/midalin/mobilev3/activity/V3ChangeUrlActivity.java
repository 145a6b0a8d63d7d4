/*
 * Lets the user choose between the first two quote connections from ConnectionManager, shown as
 * telecom (index 0) and unicom (index 1), and shows each connection's latency in a colour.
 * onCreate builds the views, marks the enabled line as selected, publishes the instance for
 * getInstance and starts a one-off ping task on a Timer. switchLine switches only to a connected
 * line and then finishes. Every finish also schedules ChangeUrlDisconnectTask on a new Timer.
 */
package com.midalin.mobilev3.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;
import com.midalin.mobilev3.quotation.socket.ConnectionManager;
import com.midalin.mobilev3.quotation.socket.QuoteConnection;
import com.midalin.trade.utils.DialogUtils;

import java.util.List;
import java.util.Timer;

public class V3ChangeUrlActivity extends ReconnectPromptActivity {
	/**
	 * Stays null until the first onCreate reaches its end.
	 */
	private static V3ChangeUrlActivity currentInstance = null;//当前Activity实例
	private Button backButton; 
	private Button testButton; // 测速按钮
	private Button confirmButton; // 确认操作
	
	private TextView unicomSpeedText;
	private TextView telecomSpeedText;
	
	ImageView unicomImage;
	ImageView telecomImage;
	
	private LinearLayout unicomLayout;
	private LinearLayout telecomLayout;
	
	public static V3ChangeUrlActivity getInstance(){
		return currentInstance;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.v3_change_url);
		initBase();
		initViews();

        // Set only after initViews, so anything reaching the activity through getInstance finds
        // the speed TextViews already assigned.
        currentInstance = this;
        startRefreshTimer();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 更新切换界面的网络速度数据
	 */
	public void updateSpeeds() {
		// Needs at least two connections; it sets view text, so it must run on the UI thread.
		List<QuoteConnection> connections = ConnectionManager.getInstance().getConnections();
		telecomSpeedText.setText(connections.get(0).getLatencyText());
		// Under 200 is green, 200 to 999 is orange, 1000 or more is red; for example, 350 shows
		// orange.
		if(connections.get(0).getLatency() < 200){
			telecomSpeedText.setTextColor(Color.GREEN);
		}else if(connections.get(0).getLatency() < 1000){
			telecomSpeedText.setTextColor(this.getResources().getColor(ColorResources.v3_orange));
		}else {
			telecomSpeedText.setTextColor(Color.RED);
		}
		
		unicomSpeedText.setText(connections.get(1).getLatencyText());
		if(connections.get(1).getLatency() < 200){
			unicomSpeedText.setTextColor(Color.GREEN);
		}else if(connections.get(1).getLatency() < 1000){
			unicomSpeedText.setTextColor(this.getResources().getColor(ColorResources.v3_orange));
		}else {
			unicomSpeedText.setTextColor(Color.RED);
		}
	}

	private void initBase(){
	}
	
	private void initViews(){
		backButton = (Button) findViewById(ViewIds.back_btn);
		backButton.setOnClickListener(clickListener);
		testButton = (Button) findViewById(ViewIds.test_btn);
		testButton.setOnClickListener(clickListener);
		confirmButton = (Button)findViewById(ViewIds.confirm);
		confirmButton.setOnClickListener(clickListener);
		unicomSpeedText = (TextView) findViewById(ViewIds.unicom_speed);
		telecomSpeedText = (TextView) findViewById(ViewIds.telecon_speed);
		
		unicomImage = (ImageView) findViewById(ViewIds.unicom_img);
		telecomImage = (ImageView) findViewById(ViewIds.telecom_img);
		
		unicomLayout = (LinearLayout) findViewById(ViewIds.unicom_layout);
		unicomLayout.setOnClickListener(clickListener);
		telecomLayout = (LinearLayout) findViewById(ViewIds.telecom_layout);
		telecomLayout.setOnClickListener(clickListener);
		
		List<QuoteConnection> conn = ConnectionManager.getInstance().getConnections();
		// Only connection 1's isEnabled decides the selection; if neither connection is enabled,
		// telecom is marked.
		if(conn.get(1).isEnabled()){
			unicomImage.setImageResource(DrawableIds.v3_url_choice_press);
			telecomImage.setImageBitmap(null);
			// The default selection is index 0 (telecom) unless connection 1 is the line in use
			// (enabled).
			selectedIndex = 1;
		}else{
			telecomImage.setImageResource(DrawableIds.v3_url_choice_press);
			unicomImage.setImageBitmap(null);
			selectedIndex = 0;
		}
	}
	
	View.OnClickListener clickListener = new ChangeUrlClickListener(this);	


	/**
	 * 立即在后台执行一次测速任务
	 */
	final void startRefreshTimer() {
		// The ping task runs on the Timer's own thread, not the UI thread, so any view change it
		// causes must be posted back to the UI thread.
		Timer timer = new Timer();
		timer.schedule(new ChangeUrlPingTask(this), 0);
	}
	
	/**
	 * 选定的选项
	 */
	int selectedIndex;
	/**
	 * 切换线路
	 */
	final void switchLine() {
        List<QuoteConnection> conn = ConnectionManager.getInstance().getConnections();
		// A line that isn't connected only gets a toast, and the screen stays open so the user can
		// test again.
		if (!conn.get(selectedIndex).isConnected()) {
			DialogUtils.showToast(this, "" + conn.get(selectedIndex).getCarrierName() + "链路暂不可用，请重新测速后选择！");
		} else {
	        // Selects by the connection's line id, not by its list index.
	        ConnectionManager.getInstance().selectConnection(conn.get(selectedIndex).getLineId());
			DialogUtils.showToast(this, "切换到" + conn.get(selectedIndex).getCarrierName() + "链路");
			finish();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Every call, including the one in switchLine, schedules the disconnect task with no
		// delay, after super.finish has been requested.
		Timer timer = new Timer();
		timer.schedule(new ChangeUrlDisconnectTask(this), 0);
	}
}
