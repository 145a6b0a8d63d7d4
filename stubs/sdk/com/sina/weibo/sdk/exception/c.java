package com.sina.weibo.sdk.exception;

/** Stand-in for the Sina Weibo SDK's exception. */
public class c extends RuntimeException {

    public c(String message) {
        super(message);
    }
}
