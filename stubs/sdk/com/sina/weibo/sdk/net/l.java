package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Sina Weibo SDK's request parameters. */
public class l {

    final Map<String, String> values = new LinkedHashMap<String, String>();

    public void a(String key, String value) {
        values.put(key, value);
    }
}
