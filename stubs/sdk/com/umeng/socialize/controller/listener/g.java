package com.umeng.socialize.controller.listener;

import java.util.Map;

/** Stand-in for the umeng social SDK: the user-info listener (start, complete). */
public interface g {

    void a();

    void a(int status, Map<String, Object> info);
}
