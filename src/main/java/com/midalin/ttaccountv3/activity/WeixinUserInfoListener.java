/*
 * Takes the Weixin user info after authorization and submits the bind request that matches the
 * owner's current action.
 */
package com.midalin.ttaccountv3.activity;

import java.util.Map;

import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.trade.utils.DialogUtils;
import com.umeng.socialize.controller.listener.g;

class WeixinUserInfoListener implements g {
	final WeixinAuthListener owner;
	WeixinUserInfoListener(WeixinAuthListener listener){
		this.owner = listener;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(int status, Map<String, Object> info) {
		// Only a 200 status with a non-null map is used; anything else shows the failure toast and
		// closes the progress dialog.
		if (status == 200 && info != null) {
			StringBuilder builder = new StringBuilder();
			// The openid goes into the country field and the nickname into the city field of the
			// bind status; a missing unionid is stored as null.
			owner.owner.weixinBindStatus.setCountry(info.get("openid").toString());
			owner.owner.weixinBindStatus.setCity(info.get("nickname").toString());
			owner.owner.weixinBindStatus.setUnionId(info.get("unionid") == null ? null : info.get("unionid").toString());
			owner.owner.showProgressDialog();
			// 根据当前动作提交微信绑定或更换请求
			if("34".equals(owner.owner.currentAction)){
				// Action "34" sends type "3" under request id 1 and "24" sends "2" under id 2; for
				// any other action no request is sent.
				owner.owner.loadingHelper.send(ProtocolRequests.unbindingQqno(owner.owner.accountInfo.getAccount(), "4", owner.owner.weixinBindStatus.getCity(), owner.owner.weixinBindStatus.getCountry(), "3", "300103"), "http://report.example:10811/ospinterface/httpReportServlet", 1);
			}else if("24".equals(owner.owner.currentAction)){
				owner.owner.loadingHelper.send(ProtocolRequests.unbindingQqno(owner.owner.accountInfo.getAccount(), "4", owner.owner.weixinBindStatus.getCity(), owner.owner.weixinBindStatus.getCountry(), "2", "300103"), "http://report.example:10811/ospinterface/httpReportServlet", 2);
			}
		}else{
			DialogUtils.showToast(owner.owner, owner.owner.getResources().getString(ResourceIds.v3_fail_to_get_weixin_info));
			owner.owner.dismissProgressDialog();
		}
		
	}
}
