/*
 * Result callback for the Weixin profile fetch during login. With status 200 and a non-null map it
 * copies openid, nickname, headimgurl and unionid into the login activity's userProfile and marks
 * it verified. It then sets fromSource to 3 and sends a logonTiantongno request with type 4. Any
 * other result closes progress and shows an error toast.
 */
package com.midalin.ttaccountv3.activity;

import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ResourceIds;
import com.midalin.trade.utils.DialogUtils;
import com.umeng.socialize.controller.listener.g;

import java.util.Map;

class WeixinLoginCallback implements g {
    final TTLoginShareAuthListener activity;

    WeixinLoginCallback(
            TTLoginShareAuthListener tTLoginShareAuthListener) {
        activity = tTLoginShareAuthListener;
    }

    @Override
    public void a(int status, Map<String, Object> map) {
        if (status == 200 && map != null) {
            // openid is stored as country and nickname as city; these two values go into the logon
            // request below, and AvatarUploadTask later downloads the stored headimgurl for source
            // 3.
            activity.activity.userProfile.setCountry(map.get("openid").toString());
            activity.activity.userProfile.setCity(map.get("nickname").toString());
            // headimgurl and unionid may be missing and become null, while openid and nickname are
            // read without a null check.
            activity.activity.userProfile.setSmallAvatar(map.get("headimgurl") == null ? null : map.get("headimgurl").toString());
            activity.activity.userProfile.setUnionId(map.get("unionid") == null ? null : map.get("unionid").toString());
            activity.activity.userProfile.setVerified(true);
            activity.activity.showProgressDialog();
            activity.activity.fromSource = 3;
            // The member code is sent without its first character.
            activity.activity.httpReporter.send(
                    ProtocolRequests.logonTiantongno("", AppConfig.memberCode.substring(1), "", "",
                            activity.activity.userProfile.getCountry(), "4", "", activity.activity.userProfile
                                    .getCity(), "301003"),
                    "http://report.example:10811/ospinterface/httpReportServlet", 1);
        } else {
            activity.activity.dismissProgressDialog();
            DialogUtils.showToast(activity.activity, activity.activity.getResources().getString(ResourceIds.v3_fail_to_get_weixin_info));
        }
    }

    /**
     * The no-argument callback does nothing.
     */
    @Override
    public void a() {
    }
}
