package com.umeng.socialize.bean;

/** Stand-in for the umeng social SDK: the platforms the app names. */
public enum q {
    WEIXIN
}
