/*
 * Changes the trading password against the money server. The back and confirm buttons share a
 * ChangePasswordClickListener built with this activity, and changeMoneyPwd sends the old and new
 * password as request id 0. onResponse shows the server's message and closes the screen on a zero
 * result code. Otherwise it clears all three fields and shows the code with the message.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midalin.core.model.http.TransferResponse;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.MoneyRequestBuilder;
import com.midalin.core.utils.procotol.MoneyResponseParser;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.utils.DialogUtils;

/**
 * 交易密码修改界面
 *
 */
public class V3ChangePasswordActivity extends BaseActivity implements ResponseListener {
    private Button backButton, confirmButton;
    EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    private RequestSender requestHelper;
    View.OnClickListener clickListener = new ChangePasswordClickListener(this);// 交易密码点击监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.v3_change_money_pwd);
        // initRequestHelper also registers the "v3_finish" receiver that onDestroy unregisters, so
        // it must keep running in onCreate.
        initRequestHelper();
        initViews();
    }

    /**
     *当销毁该页面时，取消注册的广播
     */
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
        // 注册广播
        registerActionReceiver("v3_finish");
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
        oldPwdEdit = (EditText) findViewById(IdRes.old_pwd_edit);
        newPwdEdit = (EditText) findViewById(IdRes.new_pwd_edit);
        confirmPwdEdit = (EditText) findViewById(IdRes.confirm_pwd_edit);
    }

    /**
     * 调用HTTP接口修改交易密码
     *
     */
    void changeMoneyPwd(String oldPwd, String newPwd) {
        // Only the old and new passwords go into the request; the confirmation field is not sent.
        byte[] message = MoneyRequestBuilder.buildModifyPasswordRequest(oldPwd, newPwd);
        requestHelper.send(message, AppConfig.moneyServer, 0);
    }

    // HTTP通讯结果返回
    @Override
    public void onResponse(boolean isSuccess, byte[] response, int id) {
        switch (id) {

            // 修改交易密码
            case 0:
                if (isSuccess) {
                    try {
                        // A reply of another type fails the cast and lands in the catch, which
                        // shows the system-busy message.
                        TransferResponse simpleResult = (TransferResponse) MoneyResponseParser.parseTransferResult(response);
                        // Logged with an empty tag; the + "" turns a null message into the text
                        // "null".
                        Log.i("", simpleResult.getMessage() + "");
                        long resultCode = simpleResult.getCode();
                        if (resultCode == 0) {
                            // On success the toast shows the server's own message rather than
                            // fixed text.
                            DialogUtils.showToast(V3ChangePasswordActivity.this, simpleResult.getMessage());
                            finish();
                        } else {
                            // All three fields are cleared on failure, so the user types every
                            // password again.
                            oldPwdEdit.setText("");
                            newPwdEdit.setText("");
                            confirmPwdEdit.setText("");

                            DialogUtils.showToast(V3ChangePasswordActivity.this, resultCode + "\n"
                                    + simpleResult.getMessage());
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
