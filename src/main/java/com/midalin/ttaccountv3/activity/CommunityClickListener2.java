package com.midalin.ttaccountv3.activity;

import android.view.View;

import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DialogUtils;

public class CommunityClickListener2 implements View.OnClickListener{
	final V3CommunityManageActivity owner;
	/**
	 * 是否可点击事件
	 */
	boolean clickable;
	public CommunityClickListener2(V3CommunityManageActivity activity){
		owner = activity;
		clickable = true;
	}
	private synchronized void disableClicks(){
		clickable=false;
	}
	@Override
	public void onClick(View v) {

		if(clickable){
			disableClicks();
			if(v.getId()==ViewIds.rlayout_qq){
				if(!V3CommunityManageActivity.bindStatus.getQqStatus().isBound()){
					owner.currentAction="32";
					if(owner.tencentAuth.isSessionValid()){
						owner.qqAuthHelper.logout();
					}
					owner.qqAuthHelper.login("all");
				}
			}else if(v.getId()==ViewIds.rlayout_sinaweibo){
				if(!V3CommunityManageActivity.bindStatus.getWeiboStatus().isBound()){
					owner.currentAction="33";
					owner.weiboAuthHelper.resetAuth();
					owner.weiboAuthHelper.authorize("all");
				}
			}else if(v.getId()==ViewIds.rlayout_weixin){
				if(!V3CommunityManageActivity.bindStatus.getWeixinStatus().isBound()){
					owner.currentAction="34";
					owner.authorizeWeixin();
				}
			}else if(v.getId()==ViewIds.txtview_qqchange){
				if(V3CommunityManageActivity.bindStatus.getQqStatus().isBound()){
					owner.currentAction="22";
					if(owner.tencentAuth.isSessionValid()){
						owner.qqAuthHelper.logout();
					}
					owner.qqAuthHelper.login("all");
				}
			}else if(v.getId()==ViewIds.txtview_sinaweibochange){
				if(V3CommunityManageActivity.bindStatus.getWeiboStatus().isBound()){
					owner.currentAction="23";
					owner.weiboAuthHelper.resetAuth();
					owner.weiboAuthHelper.authorize("all");
				}
			}else if(v.getId()==ViewIds.txtview_weixinchange){
				if(V3CommunityManageActivity.bindStatus.getWeixinStatus().isBound()){
					owner.currentAction="24";
					owner.authorizeWeixin();
				}
			}
			new ClickResetThread(this).start();
		}else{
			DialogUtils.showToastResId(owner, ResourceIds.v3_clicked);
		}
	}

}
