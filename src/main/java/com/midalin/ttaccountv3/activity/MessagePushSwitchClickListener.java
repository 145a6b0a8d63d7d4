/*
 * Handles the three switches on the push-setting screen and debounces them: a click is taken only
 * while clickable is true, which is cleared at once and set back by SwitchResetThread one second
 * later. The master switch turns push on or off from the stored preference, while the open and
 * close switches toggle one flag on the setting chosen in the config dialog, redraw that button
 * and report the new value.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.core.model.ttaccountv3.SelectableItem;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.push.UmengPushManager;

public class MessagePushSwitchClickListener implements View.OnClickListener {
	final V3MessagePushSetting owner;
	/**
	 * Shared with SwitchResetThread, which sets it back to true.
	 */
	boolean clickable;
	public MessagePushSwitchClickListener(V3MessagePushSetting setting){
		owner = setting;
		clickable = true;
	}
	private synchronized void disableClicks(){
		clickable = false;
	}
	@Override
	public void onClick(View v) {
		
		if(clickable==true){
			disableClicks();
			if(v.getId()==ViewIds.btn_switch){
				// Reads the saved state, default true, rather than the button image, so the switch
				// always moves to the opposite of the stored value.
				owner.pushEnabled = PreferenceUtils.getBoolean(owner, "spkey_msg_push_switch", true);
				if(owner.pushEnabled){
					owner.setSwitchBackground(owner.switchButton, false);
					UmengPushManager.getInstance(owner).disablePush();
				}else{
					owner.setSwitchBackground(owner.switchButton, true);
					UmengPushManager.getInstance(owner).enablePush();
				}
			}else if(v.getId() == ViewIds.btn_switch_o && owner.selectedIndex>=0 && owner.settings.size()>0){
				SelectableItem thisSetting = owner.settings.get(owner.selectedIndex);
				if(thisSetting.isSelected()){
					thisSetting.setSelected(false);
				}else{
					thisSetting.setSelected(true);
				}
				owner.setSwitchBackground(owner.openButton, thisSetting.isSelected());
				// Reports the new selected value for the "O" flag under request id 2; the close
				// switch below sends "C" with the visible value the same way.
				owner.httpHelper.send(ProtocolRequests.setPushNotification(V3MessagePushSetting.appCache.getUserProfile().getAccount(), thisSetting.getId(), "O", thisSetting.getSelected(), "301003"), "http://report.example:10811/ospinterface/httpReportServlet", 2);
			}else if(v.getId()==ViewIds.btn_switch_c && owner.selectedIndex>=0 && owner.settings.size()>0){
				SelectableItem thisSetting = owner.settings.get(owner.selectedIndex);
				if(thisSetting.isVisible()){
					thisSetting.setVisible(false);
				}else{
					thisSetting.setVisible(true);
				}
				owner.setSwitchBackground(owner.closeButton, thisSetting.isVisible());
				owner.httpHelper.send(ProtocolRequests.setPushNotification(V3MessagePushSetting.appCache.getUserProfile().getAccount(), thisSetting.getId(), "C", thisSetting.getVisible(), "301003"), "http://report.example:10811/ospinterface/httpReportServlet", 2);
			}
			// Started for every accepted click, even one whose view matched no branch, so clicks
			// come back one second later.
			new SwitchResetThread(this).start();
			
		}
		
	}

}
