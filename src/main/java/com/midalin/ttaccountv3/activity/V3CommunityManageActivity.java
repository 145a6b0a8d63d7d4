/*
 * Screen that shows and changes links between the account and three outside sign-ins, QQ, Sina
 * Weibo and Weixin, one row each. A row counts as bound when its cached flag is true:
 * UserSession.isAutoLogin for QQ, LoginSettings.isSoundEnabled for Weibo, UserDetail.isOnline for
 * Weixin; its nickname text comes from getSignature, getEmail and getCity of the same cached
 * objects. RequestSender delivers server replies to onResponse, which reads the response code and
 * the two-digit currentAction together to choose the row to update. QQ and Weibo authorization
 * results arrive through onActivityResult, and loginWeixin starts the Weixin flow through the
 * social SDK service.
 */
package com.midalin.ttaccountv3.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.ttaccountv3.LoginSettings;
import com.midalin.core.model.ttaccountv3.UserDetail;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.model.ttaccountv3.UserSession;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.utils.DialogUtils;
import com.midalin.ttaccountv3.thirdparty.AuthCallback;
import com.midalin.ttaccountv3.thirdparty.QqLoginManager;
import com.midalin.ttaccountv3.thirdparty.WeiboAuthCallback;
import com.midalin.ttaccountv3.thirdparty.WeiboLoginManager;
import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class V3CommunityManageActivity extends BaseActivity implements ResponseListener{
	/**
	 * Fetched once per class load and shared by all instances; both initModels and initViews read
	 * from it.
	 */
	protected static final SessionCache cache = SessionCache.getInstance();
	RequestSender loadingHelper;
	UserProfile accountInfo;
	/**
	 * Null until showCancelDialog builds a dialog; dismissDialog sets it back to null so the next
	 * call builds a new one.
	 */
	private AlertDialog confirmDialog = null;
	/**
	 * Both managers wrap SDK objects made in initModels and keep an authorizing flag that
	 * onActivityResult checks and clears.
	 */
	QqLoginManager qqAuthHelper;
	com.tencent.tauth.c tencentAuth;
	WeiboLoginManager weiboAuthHelper;
	private com.sina.weibo.sdk.auth.a weiboAuth;
	private com.sina.weibo.sdk.auth.sso.a weiboSsoAuth;
	
	/**
	 * The cached objects read in initModels. onResponse changes their flags, while initViews reads
	 * the same flags from the cache directly.
	 */
	UserSession qqBindStatus;
	LoginSettings weiboBindStatus;
	UserDetail weixinBindStatus;
	
	private RelativeLayout  qqLayout;
	private RelativeLayout  weiboLayout;
	private RelativeLayout  weixinLayout;
	private RelativeLayout  qqTextLayout;
	private RelativeLayout  weixinTextLayout;
	private RelativeLayout  weiboTextLayout;
	private TextView  qqStatusView;
	private TextView  qqNicknameView;
	private TextView  qqChangeView;
	private TextView  qqRemoveView;
	private TextView  weiboStatusView;
	private TextView  weiboNicknameView;
	private TextView  weiboChangeView;
	private TextView  weiboRemoveView;
	private TextView  weixinStatusView;
	private TextView  weixinNicknameView;
	private TextView  weixinChangeView;
	private TextView  weixinRemoveView;
	
	
    private final int flagQq = 1;
    private final int flagWeibo = 2;
    private final int flagWeixin = 4;
    /**
     * Two-digit action code. In onResponse the first digit pairs with the response code (3 with 1,
     * 2 with 2, 1 with 4) and the second picks the row (2 QQ, 3 Weibo, 4 Weixin). The starting
     * "00" matches no branch, so a reply that arrives before it is set changes no row but still
     * closes the progress dialog.
     */
    String currentAction = "00";
	/**
	 * Listeners and auth callbacks are created during field initialization, before onCreate, so
	 * they already exist when initModels hands the callbacks to the login managers.
	 */
	View.OnClickListener clickListener = new CommunityClickListener(this);
	View.OnClickListener confirmListener = new CommunityConfirmClickListener(this);
	/**
	 * Passed as the cancel button's handler in showCancelDialog.
	 */
	View.OnClickListener cancelListener = new CommunityRefreshClickListener(this);
	AuthCallback qqAuthCallback = new QqBindCallback(this);
	WeiboAuthCallback weiboAuthCallback = new WeiboBindCallback(this);
	private Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.v3_ttaccount_community_manage);
		this.initModels();
		this.initViews();
	}
	
	private void initModels(){
		this.accountInfo = cache.getUserProfile();
		// Order matters: the Tencent object and Weibo auth info have to exist before the QQ
		// manager and the SSO handler that take them are built.
		this.tencentAuth = QqLoginManager.createTencent(this);
		this.weiboAuth = WeiboLoginManager.createAuthInfo(this);
		this.weiboSsoAuth = WeiboLoginManager.createSsoHandler(this, this.weiboAuth);
		this.qqBindStatus = cache.getUserSession();
		this.weiboBindStatus = cache.getLoginSettings();
		this.weixinBindStatus = cache.getUserDetail();
		this.qqAuthHelper = new QqLoginManager(this, this.tencentAuth);
		this.qqAuthHelper.setListener(this.qqAuthCallback);
		this.weiboAuthHelper = new WeiboLoginManager(this, this.weiboSsoAuth);
		this.weiboAuthHelper.setListener(this.weiboAuthCallback);
		this.loadingHelper = new RequestSender(this);
	}

	private void initViews(){
		this.backButton = (Button)this.findViewById(ViewIds.btn_back);
		this.backButton.setOnClickListener(this.clickListener);
		this.qqLayout = (RelativeLayout)this.findViewById(ViewIds.rlayout_qq);
		// The row and its change view share CommunityBindClickListener; the remove views and the back
		// button use clickListener.
		this.qqLayout.setOnClickListener(new CommunityBindClickListener(this));
		this.qqStatusView = (TextView)this.findViewById(ViewIds.txtview_qq);
		this.qqTextLayout = (RelativeLayout)this.findViewById(ViewIds.rlayout_qq_text);
		this.qqChangeView = (TextView)this.findViewById(ViewIds.txtview_qqchange); 
		this.qqChangeView.setOnClickListener(new CommunityBindClickListener(this));
		this.qqRemoveView = (TextView)this.findViewById(ViewIds.txtview_qqremove);
		this.qqRemoveView.setOnClickListener(this.clickListener);
		this.qqNicknameView = (TextView)this.findViewById(ViewIds.txtview_qqnicknamevalue);
		// Each nickname is filled from the cache whether or not that provider is bound; the row's
		// text layout is shown below only when its flag is true.
		this.qqNicknameView.setText(this.cache.getUserSession().getSignature());
		this.weiboLayout = (RelativeLayout)this.findViewById(ViewIds.rlayout_sinaweibo);
		this.weiboLayout.setOnClickListener(new CommunityBindClickListener(this));
		this.weiboStatusView = (TextView)this.findViewById(ViewIds.txtview_sinaweibo);
		this.weiboTextLayout = (RelativeLayout)this.findViewById(ViewIds.rlayout_sinaweibo_text);
		this.weiboChangeView = (TextView)this.findViewById(ViewIds.txtview_sinaweibochange);
		this.weiboChangeView.setOnClickListener(new CommunityBindClickListener(this));
		this.weiboRemoveView = (TextView)this.findViewById(ViewIds.txtview_sinaweiboremove);
		this.weiboRemoveView.setOnClickListener(this.clickListener);
		this.weiboNicknameView = (TextView)this.findViewById(ViewIds.txtview_sinaweibonicknamevalue);
		this.weiboNicknameView.setText(this.cache.getLoginSettings().getEmail());
		this.weixinLayout = (RelativeLayout)this.findViewById(ViewIds.rlayout_weixin);
		this.weixinLayout.setOnClickListener(new CommunityBindClickListener(this));
		this.weixinStatusView = (TextView)this.findViewById(ViewIds.txtview_weixin);
		this.weixinTextLayout = (RelativeLayout)this.findViewById(ViewIds.rlayout_weixin_text);
		this.weixinChangeView = (TextView)this.findViewById(ViewIds.txtview_weixinchange);
		this.weixinChangeView.setOnClickListener(new CommunityBindClickListener(this));
		this.weixinRemoveView = (TextView)this.findViewById(ViewIds.txtview_weixinremove);
		this.weixinRemoveView.setOnClickListener(this.clickListener);
		this.weixinNicknameView = (TextView)this.findViewById(ViewIds.txtview_weixinnicknamevalue);
		this.weixinNicknameView.setText(this.cache.getUserDetail().getCity());
		// A bound provider's row stops taking clicks and shows its bound text and text layout; an
		// unbound row keeps the layout's defaults.
		if(this.cache.getUserSession().isAutoLogin()){
	    	this.qqLayout.setClickable(false);
	    	this.qqStatusView.setText(this.getResources().getString(ResourceIds.v3_qq_account_bounded));
	    	this.qqTextLayout.setVisibility(RelativeLayout.VISIBLE);
	    }
	    if(this.cache.getLoginSettings().isSoundEnabled()){
	    	this.weiboLayout.setClickable(false);
	    	this.weiboStatusView.setText(this.getResources().getString(ResourceIds.v3_sinaweibo_account_bounded));
	    	this.weiboTextLayout.setVisibility(RelativeLayout.VISIBLE);
	    }
	    if(this.cache.getUserDetail().isOnline()) {
	    	this.weixinLayout.setClickable(false);
	    	this.weixinStatusView.setText(this.getResources().getString(ResourceIds.v3_weixin_account_bounded));
	    	this.weixinTextLayout.setVisibility(RelativeLayout.VISIBLE);
	    }
	}
	/**
     * exit page
     */
	final void exitActivity() {
        // Unlike the phone screens, no keyboard is hidden before finishing.
        this.finish();
    }
	@Override
	protected void onResume(){
		// Nothing is reloaded here, so after onCreate the rows change only through onResponse.
		super.onResume();
		 
	}
	
	@Override
	public void onBackPressed() {
		this.exitActivity();
	}
	
	/**
     * show alert dialog
     */
	final void showCancelDialog() {
        // Skips when a dialog is already showing, so repeated taps do not stack dialogs; a dialog
        // that was closed but is still referenced gets replaced.
        if (this.confirmDialog == null || this.confirmDialog.isShowing() == false) {
        	String msg = this.getResources().getString(ResourceIds.v3_cancel_bound_account);
        	// The suffix follows the removal actions: for example "13" gives the cancel text
        	// followed by v3_sina_weibo_login. Any other action gets the base text alone.
        	if("12".equals(this.currentAction)){
        		msg += this.getResources().getString(ResourceIds.v3_qq_account_login);
			}
			else if("13".equals(this.currentAction)){
				msg += this.getResources().getString(ResourceIds.v3_sina_weibo_login);
			}
			else if("14".equals(this.currentAction)){
				msg += this.getResources().getString(ResourceIds.v3_sina_weixin_login);
			}
        	// No dialog is attached to an activity that is finishing; the field then keeps its
        	// previous value.
        	if (!this.isFinishing())
        		this.confirmDialog = DialogUtils.showTwoButtonDialogMixedIds (
        			this, ResourceIds.v3_alert, msg, ResourceIds.v3_confirm, this.confirmListener, ResourceIds.v3_cancel, this.cancelListener);
        }
    }
	
	/**
     * dismiss dialog
     */
	final void dismissDialog() {
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
        	this.confirmDialog.dismiss();
        	this.confirmDialog = null;
        }
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	// QQ is checked first. The authorizing flag is cleared before forwarding, so a later
    	// result is not passed to the same SDK again. When neither manager is authorizing, only
    	// super sees the result.
    	if (this.qqAuthHelper != null && this.qqAuthHelper.isAuthorizing() && this.tencentAuth != null) {
    		this.qqAuthHelper.setAuthorizing(false);
    		this.tencentAuth.onActivityResult(requestCode, resultCode, data);
    		// Result code 110 is set for whichever screen started this one.
    		this.setResult(110);
    	}
    	else if (this.weiboAuthHelper != null && this.weiboAuthHelper.isAuthorizing() && this.weiboSsoAuth != null) {
    		this.weiboAuthHelper.setAuthorizing(false);
    		this.weiboSsoAuth.authorizeCallBack(requestCode, resultCode, data);
    		this.setResult(110);
    	}
	}
	@Override
	public void onResponse(boolean success, byte[] response,
			int responseCode) {
		// Cases 1, 2 and 4 share one shape: on return code 1 update the row named by
		// currentAction, on another code toast the server's message, on a parse error or failed
		// transport toast a fixed message. Every path dismisses the progress dialog, and the
		// session check used by the phone screens is not made here.
		switch(responseCode){
			case 1:{
				if (success) {
	        		BaseResponse res;
					try {
						res = AccountResponseParser.parseRetcodeOnly(response);
						if (res.getCode() == 1) {
							// Response 1 with a 3x action marks the provider bound, refreshes
							// status and nickname and shows the text layout; the row's
							// clickability is left unchanged.
							if("32".equals(this.currentAction)){
								this.qqBindStatus.setAutoLogin(true);
								this.qqStatusView.setText(this.getResources().getString(ResourceIds.v3_qq_account_bounded));
								this.qqNicknameView.setText(this.cache.getUserSession().getSignature());
								this.qqTextLayout.setVisibility(RelativeLayout.VISIBLE);
							}
							else if("33".equals(this.currentAction)){
								this.weiboBindStatus.setSoundEnabled(true);
								this.weiboStatusView.setText(this.getResources().getString(ResourceIds.v3_sinaweibo_account_bounded));
								this.weiboNicknameView.setText(this.cache.getLoginSettings().getEmail());
								this.weiboTextLayout.setVisibility(RelativeLayout.VISIBLE);
							}
							else if("34".equals(this.currentAction)){
								this.weixinBindStatus.setOnline(true);
								this.weixinStatusView.setText(this.getResources().getString(ResourceIds.v3_weixin_account_bounded));
								this.weixinNicknameView.setText(this.cache.getUserDetail().getCity());
								this.weixinTextLayout.setVisibility(RelativeLayout.VISIBLE);
							}
	        				this.dismissProgressDialog();
	        			}
						else {
	        				this.dismissProgressDialog();
							DialogUtils.showToast(this, res.getMessage());			
	        			}
					} catch (Exception e) {
						this.dismissProgressDialog();
	                	e.printStackTrace();
	        			DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
					}
	        	}
				else {
	    			this.dismissProgressDialog();
					DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
	    		}
			}
			break;
			case 2:{
				if (success) {
	        		BaseResponse res;
					try {
						res = AccountResponseParser.parseRetcodeOnly(response);
						if (res.getCode() == 1) {
							// Response 2 with a 2x action updates flag, status and nickname but
							// leaves visibility and clickability as they are, so a text layout
							// that was hidden stays hidden.
							if("22".equals(this.currentAction)){
								this.qqBindStatus.setAutoLogin(true);
								this.qqStatusView.setText(this.getResources().getString(ResourceIds.v3_qq_account_bounded));
								this.qqNicknameView.setText(this.cache.getUserSession().getSignature());
							}
							else if("23".equals(this.currentAction)){
								this.weiboBindStatus.setSoundEnabled(true);
								this.weiboStatusView.setText(this.getResources().getString(ResourceIds.v3_sinaweibo_account_bounded));
								this.weiboNicknameView.setText(this.cache.getLoginSettings().getEmail());
							}
							else if("24".equals(this.currentAction)){
								this.weixinBindStatus.setOnline(true);
								this.weixinStatusView.setText(this.getResources().getString(ResourceIds.v3_weixin_account_bounded));
								this.weixinNicknameView.setText(this.cache.getUserDetail().getCity());
							}
	        				this.dismissProgressDialog();
	        			}
						else {
	        				this.dismissProgressDialog();
							DialogUtils.showToast(this, res.getMessage());			
	        			}
					} catch (Exception e) {
						this.dismissProgressDialog();
	                	e.printStackTrace();
	        			DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
					}
	        	}
				else {
	    			this.dismissProgressDialog();
					DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
	    		}
			}
			break;
			case 4:{
				if (success) {
	        		BaseResponse res;
					try {
						res = AccountResponseParser.parseRetcodeOnly(response);
						if (res.getCode() == 1) {
							// Response 4 with a 1x action undoes a link: "12", for example, sets
							// autoLogin false, shows v3_qq_account_bound, hides the QQ text layout
							// and makes the row clickable again so it can be tapped once more.
							if("12".equals(this.currentAction)){
								this.qqBindStatus.setAutoLogin(false);
								this.qqStatusView.setText(this.getResources().getString(ResourceIds.v3_qq_account_bound));
								this.qqTextLayout.setVisibility(RelativeLayout.GONE);
								this.qqLayout.setClickable(true);
							}
							else if("13".equals(this.currentAction)){
								this.weiboBindStatus.setSoundEnabled(false);
								this.weiboStatusView.setText(this.getResources().getString(ResourceIds.v3_sinaweibo_account_bound));
								this.weiboTextLayout.setVisibility(RelativeLayout.GONE);
								this.weiboLayout.setClickable(true);
							}
							else if("14".equals(this.currentAction)){
								this.weixinBindStatus.setOnline(false);
								this.weixinStatusView.setText(this.getResources().getString(ResourceIds.v3_weixin_account_bound));
								this.weixinTextLayout.setVisibility(RelativeLayout.GONE);
								this.weixinLayout.setClickable(true);
							}
	        				this.dismissProgressDialog();
	        			}
						else {
	        				this.dismissProgressDialog();
							DialogUtils.showToast(this, res.getMessage());			
	        			}
					} catch (Exception e) {
						this.dismissProgressDialog();
	                	e.printStackTrace();
	                	// Parse errors in this case show v3_fail_unbound_phone, where cases 1 and
	                	// 2 show the network message.
	                	DialogUtils.showToastResId(this, ResourceIds.v3_fail_unbound_phone);
					}
	        	}
				else {
	    			this.dismissProgressDialog();
					DialogUtils.showToastResId(this, ResourceIds.v3_net_abnormal);
	    		}
			}
			break;
			// Any other response code changes nothing, including the progress dialog.
			default:
			break;
		}
		
	}
	final void loginWeixin(){
		// The service is looked up by the descriptor "com.umeng.share" on each call.
		com.umeng.socialize.controller.f mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    	UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    	// When d() on the handler returns false, only the install-failure toast is shown and none
    	// of the calls in the else branch run.
    	if (wxHandler != null && !wxHandler.d()) {
    		DialogUtils.showToastResId(this, ResourceIds.v3_fail_install_weixin);
    	}
    	else {
    		// Otherwise c() is called first, then mController.a twice with q.WEIXIN: first with an
    		// AuthRefreshListener, then with a WeixinAuthListener that also receives mController.
    		wxHandler.c();
    		mController.a(this, q.WEIXIN, new AuthRefreshListener(this));
        	mController.a(this, q.WEIXIN, new WeixinAuthListener(this, mController));
	    }
	}
}
