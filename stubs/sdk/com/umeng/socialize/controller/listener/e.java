package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.az;

/** Stand-in for the umeng social SDK: the client listener (start, complete). */
public interface e {

    void a();

    void a(int status, az entity);
}
