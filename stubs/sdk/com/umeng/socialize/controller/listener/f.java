package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.q;

/** Stand-in for the umeng social SDK: the authorisation listener (start, error, complete, cancel). */
public interface f {

    void a(q platform);

    void a(com.umeng.socialize.exception.a error, q platform);

    void a(Bundle value, q platform);

    void b(q platform);
}
