/*
 * Receives Weibo login outcomes, authorization with its raw bundle and then user info, as success
 * or error.
 */
package com.midalin.ttaccountv3.thirdparty;

import android.os.Bundle;

public interface WeiboAuthCallback {
    void onAuthSuccess(Bundle values);

    void onAuthError(String error);

    void onAuthCancel();

    void onUserInfoSuccess(Object response);

    void onUserInfoError(String error);
}
