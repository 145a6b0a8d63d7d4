/*
 * Drives an SMS verify-code button. sendVerifyCode validates the phone number, then requests the
 * code directly. For requestType "101" it first fetches an image captcha into a dialog with four
 * input boxes. Replies return through onResponse, keyed by request code 1 (captcha) or 2 (SMS
 * send). A successful send starts a 100-second countdown that CountdownRunnable ticks once a
 * second on the handler. isCounting and countdownSeconds are shared with that runnable, and
 * captchaToken carries the captcha reply's token into the SMS request.
 */
package com.midalin.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.midalin.core.model.http.BaseResponse;
import com.midalin.core.model.ttaccountv3.AccountResponse;
import com.midalin.core.utils.CommonUtils;
import com.midalin.core.utils.RequestSender;
import com.midalin.core.utils.ResponseListener;
import com.midalin.core.utils.encryption.HexUtil;
import com.midalin.core.utils.procotol.AccountResponseParser;
import com.midalin.core.utils.procotol.ProtocolRequests;
import com.midalin.mobile.ColorResources;
import com.midalin.mobile.DrawableIds;
import com.midalin.mobile.LayoutIds;
import com.midalin.mobile.ResourceIds;
import com.midalin.mobile.StyleIds;
import com.midalin.mobile.ViewIds;
import com.midalin.trade.utils.DeviceUtils;
import com.midalin.trade.utils.DialogUtils;

import java.io.ByteArrayInputStream;

/**
 * 带倒计时的短信验证码发送按钮控制，部分业务需要先输入图形验证码
 */
public class SmsVerifyCodeHelper implements ResponseListener {
  private final String TAG = "SmsVerifyCodeButton";
  private Context context;
  Button sendButton;
  /**
   * startCountdown resets this to 100 and stopCountdown sets it to 0.
   */
  int countdownSeconds = 100;
  String countdownSuffix;
  /**
   * True while a countdown runs. stopCountdown has no effect unless it is set, so repeated stop
   * calls change nothing.
   */
  boolean isCounting = false;
  /**
   * Created in the constructor and bound to the constructing thread's looper. Tick reposts and
   * removeCallbacks both go through it.
   */
  Handler handler;

  private RequestSender requestSender;
  String requestKey;
  String phoneNumber;
  String requestType;

  Dialog dialog = null;
  ProgressBar progressBar = null;
  ImageView authCodeImage;
  TextView authCodeChangeView;
  EditText verifyCodeEdit1;
  EditText verifyCodeEdit2;
  EditText verifyCodeEdit3;
  EditText verifyCodeEdit4;
  /**
   * Holds the token from the last captcha reply. It is set to "" for requests that are not "101".
   */
  String captchaToken;

  public SmsVerifyCodeHelper(Context context, Button sendButton) {
    this.context = context;
    this.sendButton = sendButton;

    this.handler = new Handler();
    requestSender = new RequestSender(this);
    // The suffix is appended after the number, for example "99" followed by this text.
    countdownSuffix = this.context.getResources().getString(ResourceIds.v3_regain_after_seconds);
  }

  /**
   * The checks stop at the first failure and show a toast: empty, non-numeric, not exactly 11
   * characters, or no network. For example, "1380013800" has 10 digits and gets the 11-digits
   * toast.
   */
  public void sendVerifyCode(String requestKey, String phoneNumber, String requestType) {
    this.requestKey = requestKey;
    this.phoneNumber = phoneNumber;
    this.requestType = requestType;

    if (TextUtils.isEmpty(this.phoneNumber)) {
      Toast.makeText(this.context, ResourceIds.v3_phone_not_null, 0).show();
    } else if (CommonUtils.isNumeric(this.phoneNumber) == false) {
      Toast.makeText(this.context, ResourceIds.v3_phone_must_numeric, 0).show();
    } else if (this.phoneNumber.length() != 11) {
      Toast.makeText(this.context, ResourceIds.v3_phone_must_11digits, 0).show();
    } else if (DeviceUtils.isNetworkAvailable(this.context)) {
      // For "101" the captcha is requested first. The dialog is built only when none exists or the
      // existing one is hidden, so repeated taps reuse a visible dialog.
      if ("101".equals(this.requestType)) {
        requestImageCode();

        if (dialog == null || (dialog != null && !dialog.isShowing())) {
          showVerifyCodeDialog();
        }
      } else {
        // Other types skip the captcha, and both the captcha text and the token are sent as empty
        // strings.
        captchaToken = "";
        requestSmsCode(this.requestKey, this.phoneNumber, this.requestType, "", captchaToken);
      }
    } else {
      Toast.makeText(this.context, ResourceIds.v3_net_abnormal, 0).show();
    }
  }

  /**
   * Request code 1 sends the reply to the captcha branch of onResponse.
   */
  void requestImageCode() {
    byte[] request = ProtocolRequests.getImageCode("301003");
    requestSender.send(request, "http://api.example:10811/ospinterface/httpReportServlet", 1);
  }

  /**
   * Request code 2 sends the reply to the SMS branch. capcha is the image code the user typed.
   */
  void requestSmsCode(String requestKey, String phoneNumber, String requestType, String capcha, String captchaToken) {
    byte[] request = ProtocolRequests.getVerificationCode(requestKey, phoneNumber, requestType, capcha, captchaToken, "301003");
    requestSender.send(request, "http://api.example:10811/ospinterface/httpReportServlet", 2);
  }

  /**
   * Disables the button and shows "100" plus the suffix, then posts the first tick. That tick
   * lowers the value to 99 and continues through handler.postDelayed. Nothing happens if handler
   * is null.
   */
  public void startCountdown() {
    if (this.handler != null) {
      countdownSeconds = 100;
      isCounting = true;

      this.sendButton.setClickable(false);
      this.sendButton.setEnabled(false);
      this.sendButton.setTextColor(context.getResources().getColor(ColorResources.v3_white));
      this.sendButton.setFocusable(false);
      this.sendButton.setText(Integer.toString(countdownSeconds) + countdownSuffix);
      this.sendButton.post(countdownTask);
    }
  }

  /**
   * 停止短信验证码按钮的计时任务
   */
  public void stopCountdown() {
    // The isCounting guard makes the button's colour, text and clickability reset once per run.
    // Setting countdownSeconds to 0 marks the countdown as stopped.
    if (isCounting) {
      isCounting = false;
      this.handler.removeCallbacks(countdownTask);
      this.sendButton.setClickable(true);
      this.sendButton.setEnabled(true);
      this.sendButton.setTextColor(context.getResources().getColor(ColorResources.v3_blue2));
      this.sendButton.setText(ResourceIds.v3_verify_code_get);
      this.sendButton.setFocusable(true);
      countdownSeconds = 0;
    }
  }

  /**
   * One runnable instance is reused, so removeCallbacks(countdownTask) cancels the same object
   * that each tick reposts.
   */
  private Runnable countdownTask = new CountdownRunnable(this);

  /**
   * Shows the dialog before setting its content. The spinner is made visible and the image hidden
   * until the captcha reply arrives.
   */
  private void showVerifyCodeDialog() {
    this.dialog = new Dialog(context, StyleIds.v3_myDialog);
    this.dialog.show();

    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(LayoutIds.v3_ttaccount_custom_dialog_verify_code_no_title, null);
    view.findFocus();
    // A transparent window background leaves only the inflated layout visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    dialog.getWindow().setContentView(view);

    verifyCodeEdit1 = (EditText) view.findViewById(ViewIds.edit_verycode1);
    verifyCodeEdit2 = (EditText) view.findViewById(ViewIds.edit_verycode2);
    verifyCodeEdit3 = (EditText) view.findViewById(ViewIds.edit_verycode3);
    verifyCodeEdit4 = (EditText) view.findViewById(ViewIds.edit_verycode4);

    // The null checks let a layout that lacks some of the four boxes still work.
    if (verifyCodeEdit1 != null) {
      verifyCodeEdit1.addTextChangedListener(textWatcher);
    }
    if (verifyCodeEdit2 != null) {
      verifyCodeEdit2.addTextChangedListener(textWatcher);
    }
    if (verifyCodeEdit3 != null) {
      verifyCodeEdit3.addTextChangedListener(textWatcher);
    }
    if (verifyCodeEdit4 != null) {
      verifyCodeEdit4.addTextChangedListener(textWatcher);
    }

    progressBar = (ProgressBar) view.findViewById(ViewIds.progressBar);
    if (progressBar != null && progressBar.getVisibility() == View.GONE) {
      progressBar.setVisibility(View.VISIBLE);
    }

    authCodeImage = (ImageView) view.findViewById(ViewIds.authcode_img);
    if (authCodeImage != null && authCodeImage.getVisibility() != View.GONE) {
      authCodeImage.setVisibility(View.GONE);
    }

    authCodeChangeView = (TextView) view.findViewById(ViewIds.authcode_change);
    authCodeChangeView.setOnClickListener(new VerifyCodeRefreshListener(this));
  }

  /**
   * One watcher instance is shared by all four input boxes.
   */
  private TextWatcher textWatcher = new VerifyCodeTextWatcher(this);

  /**
   * Called on every captcha reply, so old input is never paired with a new image.
   */
  private void clearVerifyCodeInputs() {
    if (this.verifyCodeEdit1 != null) {
      this.verifyCodeEdit1.setText("");
    }
    if (this.verifyCodeEdit2 != null) {
      this.verifyCodeEdit2.setText("");
    }
    if (this.verifyCodeEdit3 != null) {
      this.verifyCodeEdit3.setText("");
    }
    if (this.verifyCodeEdit4 != null) {
      this.verifyCodeEdit4.setText("");
    }
  }

  @Override
  public void onResponse(boolean success, byte[] value, int requestCode) {
    switch (requestCode) {
    case 1: // 图形验证码结果
      clearVerifyCodeInputs();
      if (success) {
        try {
          AccountResponse response = AccountResponseParser.parseCaptchaResponse(value);
          if (1L == response.getCode()) {
            // The reply carries the token in the profile's display name and the image as hex text
            // in the login name. The hex is decoded to bytes and read as a bitmap.
            captchaToken = response.getProfile().getDisplayName();
            byte[] imageBytes = HexUtil.fromHex(response.getProfile().getLoginName());

            ByteArrayInputStream is = new ByteArrayInputStream(imageBytes);
            BitmapDrawable draw = new BitmapDrawable(context.getResources(), is);

            if (authCodeImage != null) {
              authCodeImage.setBackgroundDrawable(draw);
            }
          } else {
            // A code other than 1 shows the failure drawable instead of an image.
            authCodeImage.setImageResource(DrawableIds.v3_failcode);
          }
          // Re-enables the change link that VerifyCodeRefreshListener disabled before the request.
          authCodeChangeView.setClickable(true);
          if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
          }
          // The spinner is hidden and the image shown in all three outcomes: success, parse
          // exception and transport failure.
          if (authCodeImage != null && authCodeImage.getVisibility() == View.GONE) {
            authCodeImage.setVisibility(View.VISIBLE);
          }
          if (this.verifyCodeEdit1 != null) {
            this.verifyCodeEdit1.setFocusable(true);
            this.verifyCodeEdit1.setSelection(0);
          }
        } catch (Exception e) {
          e.printStackTrace();
          authCodeImage.setImageResource(DrawableIds.v3_failcode);
          if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
          }
          if (authCodeImage != null && authCodeImage.getVisibility() == View.GONE) {
            authCodeImage.setVisibility(View.VISIBLE);
          }
        }
      } else {
        authCodeImage.setImageResource(DrawableIds.v3_failcode);
        if (progressBar != null) {
          progressBar.setVisibility(View.GONE);
        }
        if (authCodeImage != null && authCodeImage.getVisibility() == View.GONE) {
          authCodeImage.setVisibility(View.VISIBLE);
        }
      }
      break;
    case 2: // 短信验证码结果
      if (success) { // 请求发送成功
        try {
          BaseResponse response = AccountResponseParser.parseRetcodeOnly(value);
          // The countdown starts only after the server accepts the send, so a refused request
          // leaves the button usable. Other codes show the server's own message.
          if (response.getCode() == 1L) {
            if (this.sendButton != null) {
              this.startCountdown();
            }

            DialogUtils.showToastResId(this.context, ResourceIds.v3_send_verifycode_alert);
          } else {
            // Failure paths call stopCountdown, which has no effect unless a countdown is already
            // running.
            stopCountdown();
            DialogUtils.showToast(this.context, response.getMessage());
          }
        } catch (Exception e) {
          e.printStackTrace();
          stopCountdown();
          DialogUtils.showToastResId(this.context, ResourceIds.v3_send_verifycode_fail);
        }
      } else { // 请求发送失败
        // 停止计时
        stopCountdown();
        DialogUtils.showToastResId(this.context, ResourceIds.v3_send_verifycode_fail);
      }
      break;
    }
  }

}
