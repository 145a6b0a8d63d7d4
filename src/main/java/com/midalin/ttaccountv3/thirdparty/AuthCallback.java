/*
 * Receives the outcomes of a two-step login, authorization then user info, each with success,
 * error or cancel.
 */
package com.midalin.ttaccountv3.thirdparty;

public interface AuthCallback {
    void onAuthSuccess(Object response);

    void onAuthError(String error);

    void onAuthCancel();

    void onUserInfoSuccess(Object response);

    void onUserInfoError(String error);

    void onUserInfoCancel();
}
