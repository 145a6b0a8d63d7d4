package com.sybelia.tmbs;

/**
 * 自动编译类，用来表示文件的Id等资源
 */
public final class R {
}
