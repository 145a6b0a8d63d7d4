/*
 * Defines the SQLite file and its single warning table, which WarningManager reads and writes.
 * SQLiteOpenHelper opens the file lazily, and onCreate runs only when the file does not exist yet.
 */
package com.midalin.trade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		super(context, "v3warninginfo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every alert column except current_trigger_time, env_id and trade_account is NOT NULL, so
		// SQLiteDatabase.insert returns -1 when any of the other fields is null. env_id and
		// trade_account tie each row to one login.
		String warning = "create table if not exists warning"
				+ "(_id integer primary key autoincrement,"
				+ "type text not null,"
				+ "w_type text not null,"
				+ "w_chose text not null,"
				+ "condition text not null,"
				+ "limitdata text not null,"
				+ "condition_value text not null,"
				+ "starttime text not null,"
				+ "endtime text not null,"
				+ "limittime text not null,"
				+ "current_trigger_time text,"
				+ "notice_type text not null," + "isvalid integer not null,"
				+ "env_id text," + "trade_account text)";
		db.execSQL(warning);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
