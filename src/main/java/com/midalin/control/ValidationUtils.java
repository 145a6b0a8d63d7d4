/*
 * Provides static input checks and helpers for the account screens. Each validate method shows a
 * short toast for the first rule broken and returns false, or returns true when every rule passes.
 * checkSessionValid treats return code 4107 as an expired session: it resets the cached profile,
 * clears the stored session and opens the account main screen. The text getters never return null,
 * and downloadBitmap returns null on a non-200 status or any caught failure.
 */
package com.midalin.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.midalin.core.model.cache.SessionCache;
import com.midalin.core.model.ttaccountv3.UserProfile;
import com.midalin.core.utils.CommonUtils;
import com.midalin.mobile.ResourceIds;
import com.midalin.trade.utils.PreferenceUtils;
import com.midalin.ttaccountv3.activity.V3TTAccountMainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ValidationUtils {
  public static String ACTION_OPEN_DOCUMENT = "android.intent.action.OPEN_DOCUMENT";
  public static int REQUEST_CODE_OPEN_DOCUMENT = 19;

  /**
   * Returns "" for null and the input unchanged otherwise.
   */
  public static String nullToEmpty(String s) {
    if (s == null) {
      return "";
    } else {
      return s;
    }
  }

  /**
   * Uses the same rules as SmsVerifyCodeHelper.sendVerifyCode: non-empty, numeric per
   * CommonUtils.isNumeric, and exactly 11 characters.
   */
  public static boolean validatePhone(Context context, String phone) {
    if (TextUtils.isEmpty(phone)) {
      Toast.makeText(context, ResourceIds.v3_phone_not_null, 0).show();
      return false;
    } else if (CommonUtils.isNumeric(phone) == false) {
      Toast.makeText(context, ResourceIds.v3_phone_must_numeric, 0).show();
      return false;
    } else if (phone.length() != 11) {
      Toast.makeText(context, ResourceIds.v3_phone_must_11digits, 0).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Only emptiness and length are checked, not the characters used. "ab12" passes and "123" fails.
   */
  public static boolean validateVerifyCode(Context context, String verifyCode) {
    if (TextUtils.isEmpty(verifyCode)) {
      Toast.makeText(context, ResourceIds.v3_verify_code_not_null, 0).show();
      return false;
    } else if (verifyCode.length() != 4) {
      Toast.makeText(context, ResourceIds.v3_verifycode_input_check_dialog_content, 0).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * The length range 6 to 20 is inclusive. 6 and 20 pass, while 5 and 21 fail.
   */
  public static boolean validatePassword(Context context, String password) {
    if (TextUtils.isEmpty(password)) {
      Toast.makeText(context, ResourceIds.v3_pwd_not_null, 0).show();
      return false;
    } else if (password.length() < 6 || password.length() > 20) {
      Toast.makeText(context, ResourceIds.v3_alert_pwd_check_length, 0).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Both values must be within 6 to 20 before equality is checked. "abc" and "abc" therefore fail
   * on length, not on match.
   */
  public static boolean validatePasswordConfirm(Context context, String password, String confirmPassword) {
    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
      Toast.makeText(context, ResourceIds.v3_pwd_not_null, 0).show();
      return false;
    } else if (password.length() < 6 || password.length() > 20 || confirmPassword.length() < 6 || confirmPassword.length() > 20) {
      Toast.makeText(context, ResourceIds.v3_alert_pwd_check_length, 0).show();
      return false;
    } else if (password.equals(confirmPassword) == false) {
      Toast.makeText(context, ResourceIds.v3_pwd_not_equal_confirm_pwd, 0).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Only emptiness and difference are checked here, not the 6 to 20 length range.
   */
  public static boolean validateNewPassword(Context context, String oldPassword, String newPassword) {
    if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
      Toast.makeText(context, ResourceIds.v3_pwd_not_null, 0).show();
      return false;
    } else if (oldPassword.equals(newPassword) == true) {
      Toast.makeText(context, ResourceIds.v3_old_pwd_not_equal_new_pwd, 0).show();
      return false;
    } else {
      return true;
    }
  }

  /**
   * Every code other than 4107 counts as valid, error codes included.
   */
  public static boolean checkSessionValid(Context context, long returnCode) {
    if (returnCode == 4107L) {
      UserProfile userProfile = SessionCache.getInstance().getUserProfile();
      Toast.makeText(context, ResourceIds.v3_session_fail_relogin, 0).show();
      // The profile is marked unverified and its mobile blanked before the relogin screen opens.
      userProfile.setVerified(false);
      userProfile.setMobile("");
      PreferenceUtils.putString(context, "spkey_logon_ttaccount_session", "");
      context.startActivity(new Intent(context, V3TTAccountMainActivity.class));
      return false;
    } else {
      return true;
    }
  }

  /**
   * 获取去除了前后空格的edittext字符串
   */
  public static String getTrimmedText(EditText edit) {
    // A null edit or empty text gives "". For example, "  12 " becomes "12".
    String result = "";
    if (edit != null) {
      result = edit.getText().toString();

      if (TextUtils.isEmpty(result)) {
        result = "";
      } else {
        result = result.trim();
      }
    }

    return result;
  }

  /**
   * Works like getTrimmedText but keeps leading and trailing spaces.
   */
  public static String getText(EditText edit) {
    String result = "";
    if (edit != null) {
      result = edit.getText().toString();

      if (TextUtils.isEmpty(result)) {
        result = "";
      }
    }

    return result;
  }

  /**
   * Performs a blocking GET with caches off. An OutOfMemoryError while decoding is caught and
   * yields null.
   */
  public static Bitmap downloadBitmap(String source) {
    Bitmap bm = null;
    try {
      URL url = new URL(source);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.setDoInput(true);
      conn.setRequestMethod("GET");
      conn.setUseCaches(false);
      conn.connect();
      if (conn.getResponseCode() == 200) {
        InputStream is = conn.getInputStream();
        // decodeStream returns null for undecodable data, so a 200 response can still produce
        // null.
        bm = BitmapFactory.decodeStream(is);

        is.close();
      }
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }

    return bm;
  }
}
