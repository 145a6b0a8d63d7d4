package com.umeng.socialize.bean;

/** Stand-in for the umeng social SDK: the entity handed to a client listener. */
public class az {
}
