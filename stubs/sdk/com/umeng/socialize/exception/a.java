package com.umeng.socialize.exception;

/** Stand-in for the umeng social SDK: its exception. */
public class a extends Exception {

    public a(String message) {
        super(message);
    }
}
