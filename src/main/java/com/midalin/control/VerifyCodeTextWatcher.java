/*
 * Watches the four one-character captcha boxes owned by SmsVerifyCodeHelper. After every edit it
 * moves focus to the first box that is still empty. Once all four boxes hold text, it sends their
 * joined contents with the helper's stored request fields to ask for the SMS code, then closes the
 * helper's dialog.
 */
package com.midalin.control;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 图形验证码四个输入框：输入一位后跳到下一框，四位齐全时请求短信验证码并关闭对话框
 */
class VerifyCodeTextWatcher implements TextWatcher {

  final SmsVerifyCodeHelper owner;

  VerifyCodeTextWatcher(SmsVerifyCodeHelper owner) {
    this.owner = owner;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // A box that was just cleared keeps focus, and no other box is checked.
    if (s.length() == 0) {
      return;
    }
    String c1 = owner.verifyCodeEdit1.getText().toString();
    String c2 = owner.verifyCodeEdit2.getText().toString();
    String c3 = owner.verifyCodeEdit3.getText().toString();
    String c4 = owner.verifyCodeEdit4.getText().toString();
    // Focus goes to the first empty box in order, not to the box after the one edited, so a gap
    // left earlier is filled first.
    if (c1.length() == 0) {
      owner.verifyCodeEdit1.requestFocus();
    } else if (c2.length() == 0) {
      owner.verifyCodeEdit2.requestFocus();
    } else if (c3.length() == 0) {
      owner.verifyCodeEdit3.requestFocus();
    } else if (c4.length() == 0) {
      owner.verifyCodeEdit4.requestFocus();
    } else {
      // The captcha is the four boxes joined in order; for boxes "a","b","c","d" it sends "abcd".
      owner.requestSmsCode(owner.requestKey, owner.phoneNumber, owner.requestType, c1 + c2 + c3 + c4, owner.captchaToken);
      if (owner.dialog != null && owner.dialog.isShowing()) {
        owner.dialog.dismiss();
      }
    }
  }
}
