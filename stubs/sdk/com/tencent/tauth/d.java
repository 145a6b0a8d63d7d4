package com.tencent.tauth;

/** Stand-in for the Tencent QQ open SDK's error, with the field the app reads. */
public class d {
    public String b;
}
