/*
 * Plain holder for one row of the warning table. WarningManager.queryWarnings fills it column by
 * column, and its insert and update methods read it back. It has no env_id or account fields,
 * because insertWarning takes those from the current user.
 */
package com.midalin.trade.db;

/**
 * 警报对象
 */
public class Warning {
	/**
	 * Mirrors the _id column that SQLite assigns on insert and that updateWarning and
	 * deleteWarning match on. insertWarning does not write the new id back here, so an object must
	 * be reloaded through queryWarnings before it can be updated or deleted.
	 */
	private int id;// 警报id
	/**
	 * This field and the fields through noticeType, except currentTriggerTime, map to NOT NULL
	 * columns, so all of them must be set before insertWarning.
	 */
	private String type;// 警报类型
	private String wType;
	private String wChose;
	private String condition;
	private String limitData;
	private String conditionValue;
	private String startTime;
	private String endTime;
	private String limitTime;
	private String noticeType;// 通知方式
	/**
	 * Maps to the only nullable alert column, so it may stay unset when an alert is created.
	 */
	private String currentTriggerTime;// 当前触发时间
	/**
	 * refreshKeepScreenOn counts a row as active only when this equals 1; any other value counts
	 * as inactive.
	 */
	private int isValid;// 警报是否有效（1:有效）

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWType() {
		return wType;
	}

	public void setWType(String wType) {
		this.wType = wType;
	}

	public String getWChose() {
		return wChose;
	}

	public void setWChose(String wChose) {
		this.wChose = wChose;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getIsValid() {
		return isValid;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public String getCurrentTriggerTime() {
		return currentTriggerTime;
	}

	public void setCurrentTriggerTime(String currentTriggerTime) {
		this.currentTriggerTime = currentTriggerTime;
	}

	public String getLimitData() {
		return limitData;
	}

	public void setLimitData(String limitData) {
		this.limitData = limitData;
	}

	public String getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(String limitTime) {
		this.limitTime = limitTime;
	}

	public String getConditionValue() {
		return conditionValue;
	}

	public void setConditionValue(String conditionValue) {
		this.conditionValue = conditionValue;
	}

}
