/*
 * Heartbeat reply on top of BaseResponse, carrying login state, trade status, a timer value,
 * notice and message flags, pushed messages and update times. Two static fields sit beside the
 * per-reply values and are shared by every instance, so handling one reply can leave state that
 * later code reads. All instance fields are plain values set through setters, and none is derived
 * from another.
 */
package com.midalin.core.model.http;

import java.util.ArrayList;
import java.util.List;

/**
 * 心跳应答: 登录状态, 交易状态, 新公告与新消息标志
 */
public class HeartState extends BaseResponse {

	/** 重新登录的原因 (心跳应答): 0 已注销, 登录状态已经失效; 1 被迫下线, 交易日变更; -1 无 */
	public static int reloginReason = -1;
	/** 1 时不转到登录 */
	public static int state;

	private boolean loggedOut;
	private boolean forcedOut;
	/**
	 * tradeStatus is a bare int that starts at 0, and this class assigns no meaning to its values.
	 */
	private int tradeStatus;
	/**
	 * timerChanged and timerValue are set separately, and nothing ties timerValue to the flag.
	 */
	private boolean timerChanged;
	private long timerValue;
	private boolean hasNewNotice;
	private int newMessageFlag;
	/**
	 * messages starts as an empty list, so it is null only if setMessages is given null.
	 */
	private List<PushMessage> messages = new ArrayList<PushMessage>();
	private boolean statusChanged;
	/**
	 * serverUpdateTime and localUpdateTime are independent longs; this class sets no unit for them
	 * and no relation between them.
	 */
	private long serverUpdateTime;
	private long localUpdateTime;
	private long broadNum;
	private long newestBroadId;

	public boolean isLoggedOut() {
		return loggedOut;
	}

	public void setLoggedOut(boolean loggedOut) {
		this.loggedOut = loggedOut;
	}

	public boolean isForcedOut() {
		return forcedOut;
	}

	public void setForcedOut(boolean forcedOut) {
		this.forcedOut = forcedOut;
	}

	public int getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(int tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public boolean isTimerChanged() {
		return timerChanged;
	}

	public void setTimerChanged(boolean timerChanged) {
		this.timerChanged = timerChanged;
	}

	public long getTimerValue() {
		return timerValue;
	}

	public void setTimerValue(long timerValue) {
		this.timerValue = timerValue;
	}

	public boolean hasNewNotice() {
		return hasNewNotice;
	}

	public void setHasNewNotice(boolean hasNewNotice) {
		this.hasNewNotice = hasNewNotice;
	}

	public int getNewMessageFlag() {
		return newMessageFlag;
	}

	public void setNewMessageFlag(int newMessageFlag) {
		this.newMessageFlag = newMessageFlag;
	}

	public List<PushMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<PushMessage> messages) {
		this.messages = messages;
	}

	public boolean isStatusChanged() {
		return statusChanged;
	}

	public void setStatusChanged(boolean statusChanged) {
		this.statusChanged = statusChanged;
	}

	public long getServerUpdateTime() {
		return serverUpdateTime;
	}

	public void setServerUpdateTime(long serverUpdateTime) {
		this.serverUpdateTime = serverUpdateTime;
	}

	public long getLocalUpdateTime() {
		return localUpdateTime;
	}

	public void setLocalUpdateTime(long localUpdateTime) {
		this.localUpdateTime = localUpdateTime;
	}

	public long getBroadNum() {
		return broadNum;
	}

	public void setBroadNum(long broadNum) {
		this.broadNum = broadNum;
	}

	public long getNewestBroadId() {
		return newestBroadId;
	}

	public void setNewestBroadId(long newestBroadId) {
		this.newestBroadId = newestBroadId;
	}
}
