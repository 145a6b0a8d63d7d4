/*
 * Routes clicks on the message-group screen: back closes it, the set button opens push settings,
 * and the two message rows open the push list with msg_push_type "1" or "2". Both rows do nothing
 * unless the owner's response exists and its code is 1.
 */
package com.midalin.ttaccountv3.activity;

import android.content.Intent;
import android.view.View;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.mobile.ViewIds;

class MessagePushGroupClickListener implements View.OnClickListener {
	final V3MessagePushGroup owner;
	MessagePushGroupClickListener(V3MessagePushGroup group){
		this.owner = group;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==ViewIds.btn_back){
			owner.closeActivity();
		}else if(v.getId()==ViewIds.btn_set){
			Intent it = new Intent(owner, V3MessagePushSetting.class);
			owner.startActivity(it);
		}else if(v.getId()==ViewIds.rlayout_pundit_message){
			if(owner.response!=null && owner.response.getCode()==1){
				SessionCache sessionCache = SessionCache.getInstance();
				// Pundit messages also need a verified profile; without one the login screen is
				// started for a result under request code 20 instead.
				if(sessionCache.getUserProfile().isVerified()){
					Intent it = new Intent(owner, V3MessagePushList.class);
					it.putExtra("msg_push_type", "1");
					owner.startActivity(it);
				}else{
					Intent it  = new Intent(owner, V3TTLoginActivity.class);
					owner.startActivityForResult(it, 20);
				}
			}
		} else if(v.getId()==ViewIds.rlayout_system_message){
			if(owner.response!=null && owner.response.getCode()==1){
				Intent it = new Intent(owner, V3MessagePushList.class);
				it.putExtra("msg_push_type", "2");
				owner.startActivity(it);
			}
		}
		
		
	}
}
