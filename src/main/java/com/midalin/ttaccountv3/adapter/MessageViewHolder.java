/*
 * Caches one message row's child views. Only the group that matches the adapter's message type
 * gets filled.
 */
package com.midalin.ttaccountv3.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

// 消息列表类型适配器数据刷新类
class MessageViewHolder {
	// 名嘴消息类型
	TextView punditContent;
	TextView punditTime;
	// 系统消息类型
	TextView systemTitle;
	TextView systemTime;
	TextView systemContent;
	// 名嘴、系统公共样式
	RelativeLayout divider;
}
