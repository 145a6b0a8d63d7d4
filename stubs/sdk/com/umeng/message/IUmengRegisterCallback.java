package com.umeng.message;

/** Stand-in for the umeng push SDK: told the device token once registered. */
public interface IUmengRegisterCallback {
    void onRegistered(String registrationId);
}
