/*
 * Routes taps on the community binding screen to QQ, Weibo or WeChat authorization, and stores a
 * code in the owner's currentAction that the bind threads later read to choose their request.
 * Every accepted tap first disables further taps and then starts a ClickResetThread with this
 * listener. While taps are disabled, they only show a toast. The row views act only when the
 * cached flag for their platform is false, and the change views act only when it is true.
 */
package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DialogUtils;

public class CommunityBindClickListener implements View.OnClickListener{
	final V3CommunityManageActivity owner;
	/**
	 * 是否可点击事件
	 */
	boolean clickable;
	public CommunityBindClickListener(V3CommunityManageActivity activity){
		owner = activity;
		clickable = true;
	}
	private synchronized void disableClicks(){
		clickable=false;
	}
	@Override
	public void onClick(View v) {

		// Clicks are disabled even when the view id matches no branch or the cached flag blocks
		// the action.
		if(clickable){
			disableClicks();
			if(v.getId()==ViewIds.rlayout_qq){
				if(!V3CommunityManageActivity.cache.getUserSession().isAutoLogin()){
					owner.currentAction="32";
					if(owner.tencentAuth.a()){
						owner.qqAuthHelper.logout();
					}
					owner.qqAuthHelper.login("all");
				}
			}else if(v.getId()==ViewIds.rlayout_sinaweibo){
				if(!V3CommunityManageActivity.cache.getLoginSettings().isSoundEnabled()){
					owner.currentAction="33";
					owner.weiboAuthHelper.clearToken();
					owner.weiboAuthHelper.loginWithSso("all");
				}
			}else if(v.getId()==ViewIds.rlayout_weixin){
				if(!V3CommunityManageActivity.cache.getUserDetail().isOnline()){
					owner.currentAction="34";
					owner.loginWeixin();
				}
			}else if(v.getId()==ViewIds.txtview_qqchange){
				if(V3CommunityManageActivity.cache.getUserSession().isAutoLogin()){
					owner.currentAction="22";
					if(owner.tencentAuth.a()){
						owner.qqAuthHelper.logout();
					}
					owner.qqAuthHelper.login("all");
				}
			}else if(v.getId()==ViewIds.txtview_sinaweibochange){
				if(V3CommunityManageActivity.cache.getLoginSettings().isSoundEnabled()){
					owner.currentAction="23";
					owner.weiboAuthHelper.clearToken();
					owner.weiboAuthHelper.loginWithSso("all");
				}
			}else if(v.getId()==ViewIds.txtview_weixinchange){
				if(V3CommunityManageActivity.cache.getUserDetail().isOnline()){
					owner.currentAction="24";
					owner.loginWeixin();
				}
			}
			new ClickResetThread(this).start();
		}else{
			DialogUtils.showToastResId(owner, ResourceIds.v3_clicked);
		}
	}

}
