/*
 * Singleton that stores alerts in the warning table and reads back the ones that belong to the
 * environment id and account held in CacheManager's user info. Each public method opens the
 * database if needed, does one operation, then closes it and clears opened, so no handle outlives
 * a call. Insert, update and delete then ask WarningController, when an instance exists, to
 * reload. queryWarnings instead sets or clears the keep-screen-on flag of every registered
 * activity from the list it loaded.
 */
package com.midalin.trade.db;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.WindowManager;

import com.midalin.core.model.cache.CacheManager;
import com.midalin.trade.activity.BaseActivity;
import com.midalin.trade.control.WarningController;

import java.util.Map;
import java.util.Vector;

/**
 * 警报管理
 */
public class WarningManager {

	/**
	 * Built on the first getInstance call. The DatabaseHelper keeps the context from that first
	 * call, and contexts passed in later calls are ignored.
	 */
	private static WarningManager instance;
	private SQLiteDatabase database;
	private DatabaseHelper helper;
	/**
	 * True between getWritableDatabase and close within one call. Every method resets it to false
	 * after closing.
	 */
	private boolean opened = false;

	private WarningManager(Context context) {
		helper = new DatabaseHelper(context);
	}

	/**
	 * 获得单例警报管理类
	 */
	public static WarningManager getInstance(Context context) {
		if (instance == null) {
			instance = new WarningManager(context);
		}
		return instance;
	}

	/**
	 * 根据当前用户查询警报列表
	 */
	public Vector<Warning> queryWarnings() {
		// On a new file, getWritableDatabase also runs DatabaseHelper.onCreate to build the table.
		if (!opened) {
			database = helper.getWritableDatabase();
			opened = true;
		}
		// Stays null when no account is set or no row matches, so callers get null, never an empty
		// Vector.
		Vector<Warning> warningList = null;
		// env_id and trade_account are compared as strings. insertWarning writes the same two user
		// values, so only alerts created under the current login are returned.
		if (CacheManager.getInstance().getUserInfo().getAccount() != null) {
			Cursor cursor = database.rawQuery("select * from warning where "
					+ "env_id = ? and " + "trade_account = ?",
					new String[] {
							String.valueOf(CacheManager.getInstance().getUserInfo().getEnvironmentId()),
							String.valueOf(CacheManager.getInstance().getUserInfo().getAccount()) });
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					warningList = new Vector<Warning>();
					while (cursor.moveToNext()) {
						Warning w = new Warning();
						// Columns are looked up by name, so the mapping does not depend on the
						// column order of select *.
						w.setId(cursor.getInt(cursor.getColumnIndex("_id")));
						w.setType(cursor
								.getString(cursor.getColumnIndex("type")));
						w.setWType(cursor.getString(cursor
								.getColumnIndex("w_type")));
						w.setWChose(cursor.getString(cursor
								.getColumnIndex("w_chose")));
						w.setCondition(cursor.getString(cursor
								.getColumnIndex("condition")));
						w.setLimitData(cursor.getString(cursor
								.getColumnIndex("limitdata")));
						w.setConditionValue(cursor.getString(cursor
								.getColumnIndex("condition_value")));
						w.setStartTime(cursor.getString(cursor
								.getColumnIndex("starttime")));
						w.setEndTime(cursor.getString(cursor
								.getColumnIndex("endtime")));
						w.setLimitTime(cursor.getString(cursor
								.getColumnIndex("limittime")));
						w.setCurrentTriggerTime(cursor
								.getString(cursor
										.getColumnIndex("current_trigger_time")));
						w.setNoticeType(cursor.getString(cursor
								.getColumnIndex("notice_type")));
						w.setIsValid(cursor.getInt(cursor
								.getColumnIndex("isvalid")));
						warningList.add(w);
					}
					cursor.close();
				}
			}
		}
		// Reached on every path, including when no account is set, so the handle opened above is
		// always closed.
		database.close();
		opened = false;
		// Also called with a null list, which clears the keep-screen-on flag on every registered
		// activity.
		refreshKeepScreenOn(warningList);
		return warningList;
	}

	/**
	 * 插入一条警报
	 */
	public long insertWarning(Warning wi) {
		if (!opened) {
			database = helper.getWritableDatabase();
			opened = true;
		}
		ContentValues values = new ContentValues();

		values.put("type", wi.getType());
		values.put("w_type", wi.getWType());
		values.put("w_chose", wi.getWChose());
		values.put("condition", wi.getCondition());
		values.put("limitdata", wi.getLimitData());
		values.put("condition_value", wi.getConditionValue());
		values.put("starttime", wi.getStartTime());
		values.put("endtime", wi.getEndTime());
		values.put("limittime", wi.getLimitTime());
		values.put("current_trigger_time", wi.getCurrentTriggerTime());
		values.put("notice_type", wi.getNoticeType());
		values.put("isvalid", wi.getIsValid());
		// The owner columns come from the current user, not from the Warning, so the new row is
		// scoped to this login.
		values.put("env_id", CacheManager.getInstance().getUserInfo().getEnvironmentId());
		values.put("trade_account", CacheManager.getInstance().getUserInfo().getAccount());
		// Returns the new row id, or -1 if SQLite rejects the row, for example when a NOT NULL
		// field is null.
		long result = database.insert("warning", null, values);
		database.close();
		opened = false;
		// Called only after close, and skipped when no controller instance exists.
		if (WarningController.getInstance() != null) {
			WarningController.getInstance().reloadWarnings();
		}
		return result;
	}

	/**
	 * 根据id删除一条警报
	 */
	public int deleteWarning(int id) {
		if (!opened) {
			database = helper.getWritableDatabase();
			opened = true;
		}
		// Matches by primary key. The return is the number of rows removed, which is 0 when the id
		// is gone.
		int delnum = database.delete("warning", "_id = " + id, null);
		database.close();
		opened = false;
		if (WarningController.getInstance() != null) {
			WarningController.getInstance().reloadWarnings();
		}
		return delnum;
	}

	/**
	 * 更新一条警报
	 */
	public long updateWarning(Warning wi) {
		if (!opened) {
			database = helper.getWritableDatabase();
			opened = true;
		}
		ContentValues values = new ContentValues();

		values.put("type", wi.getType());
		values.put("w_type", wi.getWType());
		values.put("w_chose", wi.getWChose());
		values.put("condition", wi.getCondition());
		values.put("limitdata", wi.getLimitData());
		values.put("condition_value", wi.getConditionValue());
		values.put("starttime", wi.getStartTime());
		values.put("endtime", wi.getEndTime());
		values.put("limittime", wi.getLimitTime());
		values.put("current_trigger_time", wi.getCurrentTriggerTime());
		values.put("notice_type", wi.getNoticeType());
		values.put("isvalid", wi.getIsValid());
		// env_id and trade_account are not in values, so an alert keeps the login it was created
		// under. Returns the number of rows changed. It is 0 for an id that never came from the
		// table, such as the default 0, because autoincrement ids start at 1.
		long result = database.update("warning", values, "_id = " + wi.getId(),
				null);
		database.close();
		opened = false;
		if (WarningController.getInstance() != null) {
			WarningController.getInstance().reloadWarnings();
		}
		return result;
	}

	/**
	 * 根据有效警报数量，判断是否保持屏幕常亮。
	 */
	public int refreshKeepScreenOn(Vector<Warning> list) {
		// Counts alerts whose isValid is 1. With at least one, every registered activity keeps the
		// screen on; with none, including a null or empty list, the flag is cleared.
		int count = 0;
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getIsValid() == 1) {
					count++;
				}
			}
		}
		if (count > 0) {
			Map<String, Activity> activities = BaseActivity.activityRegistry;
			for (String key : activities.keySet()) {
				Activity act = activities.get(key);
				act.getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		} else if (count == 0) {
			Map<String, Activity> activities = BaseActivity.activityRegistry;
			for (String key : activities.keySet()) {
				Activity act = activities.get(key);
				act.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
		// The count of active alerts. queryWarnings ignores it.
		return count;
	}

}
