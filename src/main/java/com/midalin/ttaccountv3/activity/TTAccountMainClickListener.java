/*
 * Routes taps on the account main screen. Most rows simply start a fixed activity. The phone row
 * chooses between two screens from ttAccount.isSubscribed(), and the logout row asks the activity
 * to show its logout dialog. The avatar opens a full-screen dialog that loads the large avatar
 * image from the network. Views with other ids do nothing.
 */
package com.midalin.ttaccountv3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ViewIds;

class TTAccountMainClickListener implements View.OnClickListener {
    final V3TTAccountMainActivity activity;
    
    TTAccountMainClickListener(V3TTAccountMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 处理页面按键 //
        if (v.getId() == ViewIds.btn_back) {
            // 返回上级画面 //
            activity.closeActivity();
        } else if (v.getId() == ViewIds.rlayout_login) {
            // 转向非会员登录画面 //
            activity.startActivity(new Intent(activity, V3TTLoginActivity.class));
        } else if (v.getId() == ViewIds.rlayout_logon) {
            // 转向现金账户面板 //
            activity.startActivity(new Intent(activity, V3TTManageActivity.class));
        } else if (v.getId() == ViewIds.rlayout_community_account_manage) {
            // 社区账户管理 //
            activity.startActivity(new Intent(activity, V3CommunityManageActivity.class));
        } else if (v.getId() == ViewIds.rlayout_phone_bound) {
            // 转向账号手机号绑定的几个画面//
            if (!activity.ttAccount.isSubscribed()) {
                // 当前账号没有绑定手机，转向绑定手机页面 //
                activity.startActivity(new Intent(activity, V3StatusPhoneUnbindActivity.class));
            } else {
                // 当前账号已绑定手机，转向已完成手机绑定状态查看的页面//
                activity.startActivity(new Intent(activity, V3StatusPhoneBindingActivity.class));
            }
        } else if (v.getId() == ViewIds.rlayout_password_modify) {
            // 转向用户修改密码画面 //
            activity.startActivity(new Intent(activity, V3TTPwdChangeActivity.class));
        }else if(v.getId() == ViewIds.rlayout_mymessage){
        	// Unlike the phone row, this row opens V3MessagePushGroup without checking any account
        	// state.
        	activity.startActivity(new Intent(activity, V3MessagePushGroup.class));
        } else if (v.getId() == ViewIds.rlayout_ttlogout) {
            // 退出 //
            activity.showLogoutDialog();
        } else if (v.getId() == ViewIds.imgview_avatar) {
            // 显示大头像 //
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // The layout is inflated with a null parent, because setContentView attaches it to the
            // dialog afterwards.
            View view = LayoutInflater.from(activity).inflate(LayoutIds.v3_ttaccount_dialog_bigimg, null);
            ImageView bigImage = (ImageView) view.findViewById(ViewIds.imgbig);
            // 通过网络加载一个大图片显示在图片控件上 //
            String avatarUrl = "http://z.tradeservice.example:10811/ospinterface/res/res.jsp?type=4&fileName=" + activity.ttAccount.getLargeAvatar();
            // The image is requested before show(), and FinalBitmap fills the image view, so the
            // dialog can open before the picture arrives.
            net.tsz.afinal.FinalBitmap.create(activity).display(bigImage, avatarUrl);
            dialog.setContentView(view);
            // A new Dialog is built on each tap, and this listener keeps no reference to it.
            dialog.show();
        }
    }
}
