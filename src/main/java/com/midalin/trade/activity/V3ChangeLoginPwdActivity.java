/*
 * Changes the login password. The back and confirm buttons share a ChangeLoginPwdClickListener
 * built with this activity. changeLoginPwd sends the old and new password together with pwdType to
 * the trade URL as request id 0. onResponse logs the raw reply; on a zero result code it shows a
 * success toast and closes the screen, and otherwise it shows the code and message and toggles the
 * soft keyboard.
 */
package com.midalin.trade.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.DialogUtils;

public class V3ChangeLoginPwdActivity extends BaseActivity implements ResponseListener {
    private Button backButton, confirmButton;
    EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private RequestSender requestHelper;// http实例,从而提交接口申请调用
    /**
     * Never changed in this class, so every request carries the type "0".
     */
    private int pwdType = 0;// 密码类型
    View.OnClickListener clickListener = new ChangeLoginPwdClickListener(this);// 登陆密码点击监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_change_loginpwd);
        // 注册广播
        registerActionReceiver("v3_finish");

        // initRequestHelper passes this activity as the listener, so replies arrive in onResponse.
        initRequestHelper();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // 取消注册的广播
        unregisterActionReceiver();
        super.onDestroy();
    }

    /**
     * 初始化http请求
     */
    private void initRequestHelper() {
        requestHelper = new RequestSender(this);
    }

    /**
     * 初始化相关参数获取控件对象,设置监听
     */
    private void initViews() {
        backButton = (Button) findViewById(IdRes.back_btn);
        backButton.setOnClickListener(clickListener);
        confirmButton = (Button) findViewById(IdRes.confirm_btn);
        confirmButton.setOnClickListener(clickListener);
        // 旧密码
        oldPwdEdit = (EditText) findViewById(IdRes.old_pwd_edit);
        // 新密码
        newPwdEdit = (EditText) findViewById(IdRes.new_pwd_edit);
        // 确认新密码
        confirmPwdEdit = (EditText) findViewById(IdRes.confirm_pwd_edit);
    }

    /**
     * 调用HTTP接口修改登陆密码
     *
     * @param oldPwd     旧密码
     * @param newPwd     新密码
     */
    void changeLoginPwd(String oldPwd, String newPwd) {
        // "" + pwdType turns 0 into the string "0".
        byte[] message = OrderProtocol.buildChangePwdRequest("" + pwdType, oldPwd, newPwd);
        // Sent to tradeUrl, not the money server used for the trading password; id 0 selects case
        // 0 of onResponse.
        requestHelper.send(message, AppConfig.tradeUrl, 0);
    }

    // HTTP通讯结果返回
    @Override
    public void onResponse(boolean isSuccess, byte[] response, int id) {
        switch (id) {

            // 修改登陆密码
            case 0:
                if (isSuccess) {
                    try {
                        // The reply is decoded as UTF-8 only for the log; a failure in that
                        // decoding, the parse or the code read falls into the catch, which shows
                        // the system-busy message.
                        Log.i("CHANGE_PASSWORD", new String(response, "UTF-8"));
                        BaseResponse result = ResponseParser3.parseBaseResponse(response);
                        long resultCode = result.getCode();
                        if (resultCode == 0) {
                            DialogUtils.showToast(V3ChangeLoginPwdActivity.this, "修改密码成功");
                            // The screen closes only on a zero code; on failure the typed
                            // passwords stay in the fields.
                            finish();
                        } else {
                            DialogUtils.showToast(V3ChangeLoginPwdActivity.this, resultCode + "\n"
                                    + result.getMessage());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                // Runs only when isActive reports true, toggling the soft keyboard
                                // with HIDE_NOT_ALWAYS after the error toast.
                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSystemBusy();
                    }
                } else {
                    showNetworkBusy();
                }
                break;
            default:
                break;
        }
    }
}
