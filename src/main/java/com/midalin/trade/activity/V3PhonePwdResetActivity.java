/*
 * Drives a phone-password reset screen whose work happens in onResponse, which routes each network
 * reply by its transaction id. A reply tagged 1 carries the account's phone binding. When the
 * binding state is "1", it chains an SMS-code request for the bound phone, tagged 2; otherwise it
 * reports an error. A successful tag-2 reply starts a countdown that locks the get-code button
 * until stopCountdown restores it, and a successful tag-3 reply closes the screen. The click
 * listener and the countdown task are separate same-package classes built with this activity.
 */
package com.midalin.trade.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.http.PhoneBindingInfo;
import com.midalin.core.utils.AppConfig;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.procotol.OrderProtocol;
import com.midalin.core.utils.procotol.ResponseParser3;
import com.midalin.trade.ColorResources;
import com.midalin.trade.IdRes;
import com.midalin.trade.LayoutIds;
import com.midalin.trade.TradeStringIds;
import com.midalin.trade.utils.DialogUtils;

public class V3PhonePwdResetActivity extends BaseActivity implements
	ResponseListener {
  protected static final CacheManager cacheManager = CacheManager.getInstance();
  /**
   * These fields are package-private, which lets same-package classes such as the click listener
   * and the countdown task reach them.
   */
  EditText newPhoneEdit, rnewPhoneEdit, phoneCodeEdit;
  Button getPhoneButton;
  private Button confirmButton;
  private Button backButton;
  RequestSender dialogHelper;
  /**
   * Holds the binding info from the last tag-1 reply that parsed; its phone number is the target
   * of the chained SMS-code request.
   */
  PhoneBindingInfo response;
  /**
   * startCountdown overwrites this with 60 before posting the task, and stopCountdown resets it to
   * 0.
   */
  int countdownSeconds = 100;
  /**
   * True from startCountdown until stopCountdown, which checks it so that a second stop leaves the
   * button alone.
   */
  boolean counting = false;
  View.OnClickListener clickListener = new PwdResetClickListener(this);
  Handler handler = new Handler();

  private Runnable countdownTask = new PwdResetCountdownTask(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.v3_phone_pwd_reset);

    // initData runs first so that dialogHelper exists before any button is wired to the click
    // listener.
    initData();
    initViews();

  }

  @Override
  protected void onDestroy() {
    unregisterActionReceiver();
    super.onDestroy();
  }

  private void initData() {
    registerActionReceiver("v3_finish");
    dialogHelper = new RequestSender(this);
  }

  private void initViews() {
    newPhoneEdit = (EditText) findViewById(IdRes.newphonenumber_edit);

    rnewPhoneEdit = (EditText) findViewById(IdRes.rnewphonenumber_edit);

    phoneCodeEdit = (EditText) findViewById(IdRes.phonecode_edit);

    // 获取手机验证码
    getPhoneButton = (Button) findViewById(IdRes.getphone_btn);
    getPhoneButton.setOnClickListener(clickListener);

    // 确认
    confirmButton = (Button) findViewById(IdRes.confirm);
    confirmButton.setOnClickListener(clickListener);

    // 返回
    backButton = (Button) findViewById(IdRes.back_btn);
    backButton.setOnClickListener(clickListener);

  }

  @Override
  public void onResponse(boolean success, byte[] data, int transId) {
    // Ids other than 1, 2 and 3 are ignored and leave any progress dialog showing. Every handled
    // branch dismisses the dialog except the chained send in case 1, where the dialog stays up
    // until the tag-2 reply arrives.
    switch (transId) {

    // 查询绑定手机
      case 1:
        if (success) {
          try {
            response = ResponseParser3.parsePhoneBindingInfo(data);
            if (response.getCode() == 0) {
              // A null binding state throws here and is caught below as a binding-info error. The
              // trailing 2 on the send routes its reply to case 2.
              if (response.getBindingState().equals("1")) {
                // 获取验证码
                dialogHelper.send(
                    OrderProtocol.buildSmsCodeRequest(
                        response.getPhone(), "", "4"), AppConfig.tradeUrl, 2);

              } else {
                dismissProgressDialog();
                DialogUtils.showToast(this, getResources()
                  .getString(TradeStringIds.v3_unbindphone_error));
              }
            } else {
              dismissProgressDialog();
              DialogUtils.showToast(this, response.getMessage());
            }
          } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            DialogUtils.showToastResId(this, TradeStringIds
              .v3_get_bindinginfo_error);
          }
        } else {
          dismissProgressDialog();
          showNetworkBusy();
        }
        break;

      // 获取手机验证码
      case 2:
        if (success) {
          try {
            BaseResponse baseResponse = ResponseParser3.parseBaseResponse(data);
            if (baseResponse.getCode() == 0) {
              dismissProgressDialog();
              DialogUtils.showToast(this, getResources().getString(
                TradeStringIds.v3_send_verifycode_alert));
              // Only a code-0 reply locks the button; a server error leaves it usable for another
              // request.
              startCountdown();
            } else {
              dismissProgressDialog();
              DialogUtils.showToast(this, baseResponse.getMessage());
            }
          } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            DialogUtils.showToastResId(this, TradeStringIds.v3_phonecode_error);
          }
        } else {
          dismissProgressDialog();
          showNetworkBusy();
        }
        break;

      // 手机密码重置
      case 3:
        if (success) {
          try {
            BaseResponse baseResponse = ResponseParser3.parseBaseResponse(data);
            if (baseResponse.getCode() == 0) {
              dismissProgressDialog();
              DialogUtils.showToast(this, getResources().getString(
                TradeStringIds.v3_resetphonepd_success));
              // A failure does not close the screen, so the entered values stay for another try.
              finish();
            } else {
              dismissProgressDialog();
              DialogUtils.showToast(this, baseResponse.getMessage());
            }
          } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
            DialogUtils.showToastResId(this, TradeStringIds.v3_resetphonepd_error);
          }
        } else {
          dismissProgressDialog();
          showNetworkBusy();
        }
        break;
    }

  }

  /**
   * Locks the get-code button and shows the seconds left, e.g. "60" followed by the
   * v3_regain_after_seconds string; the ticking itself is left to countdownTask.
   */
  public void startCountdown() {
    if (handler != null) {
      countdownSeconds = 60;
      counting = true;
      getPhoneButton.setClickable(false);
      getPhoneButton.setEnabled(false);
      getPhoneButton.setTextColor(getResources().getColor(
        ColorResources.v3_white));
      getPhoneButton.setFocusable(false);
      getPhoneButton.setText(Integer.toString(countdownSeconds)
  								   + getResources().getString(
  								      TradeStringIds.v3_regain_after_seconds));
      // View.post queues the task on the UI thread, so the first tick runs after the current
      // message finishes.
      getPhoneButton.post(countdownTask);
    }
  }

  /**
   * Undoes startCountdown by re-enabling the button, turning its text blue and restoring the
   * get-code label; it does nothing unless counting is set.
   */
  public void stopCountdown() {
    if (counting) {
      counting = false;
      handler.removeCallbacks(countdownTask);
      getPhoneButton.setClickable(true);
      getPhoneButton.setEnabled(true);
      getPhoneButton.setTextColor(getResources().getColor(
        ColorResources.v3_blue2));
      getPhoneButton.setText(TradeStringIds.v3_verify_code_get);
      getPhoneButton.setFocusable(true);
      countdownSeconds = 0;
    }
  }
}
