package com.umeng.message.entity;

/**
 * Stand-in for the umeng push SDK's message: the fields the app reads, under the names it reads
 * them (custom JSON, title, and the text read as g).
 */
public class UMessage {
    public String custom;
    public String title;
    public String g;
}
