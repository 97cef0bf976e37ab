/*
 * Gives access to one SQLite file under the app's databases directory, copying the bundled ycc.db
 * asset there on first use. ExSql and query_sql each call GetDataBasesObj, which reopens the file
 * and replaces the shared database field, so closeDB closes only the most recently opened handle.
 */
package com.lib.str;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper {

	private final String DATABASE_PATH = "/data/data/com.ws.iokcar/databases/";
	private final String DB_NAME = "ycc.db";
	SQLiteDatabase database;
	private final Activity activity;

	public DBHelper(Context context) {
		// The context must be an Activity or this cast throws; its base context is read only
		// later, inside GetDataBasesObj.
		this.activity = (Activity) context;
	}
	//数据库打开
	public SQLiteDatabase GetDataBasesObj() {

		File dir = new File("/data/data/com.ws.iokcar/databases/");
		if (!new File(dir, DB_NAME).exists()) {
			dir.mkdir();
			try {
				InputStream is = this.activity.getBaseContext().getAssets()
						.open("ycc.db");
				OutputStream os = new FileOutputStream(
						"/data/data/com.ws.iokcar/databases/ycc.db");
				byte[] buffer = new byte[1024];
				int length;
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				os.flush();
				os.close();
				is.close();
			} catch (Exception e) {
				// A failed copy is only printed, and the open below still runs, creating the file
				// if it is still absent.
				e.printStackTrace();
			}

		}

		database = SQLiteDatabase.openOrCreateDatabase(
				"/data/data/com.ws.iokcar/databases/ycc.db", null);
		return database;
	}

	/**
	 * 查询数据库table
	 */
	public Cursor ExSql(String sql) {
		database = GetDataBasesObj();
		Cursor cursor = database.rawQuery(sql, null);
		return cursor;
	}
	/**
	 * 操作数据库
	 */
	public void query_sql(String sql) {
		database = GetDataBasesObj();
		database.execSQL(sql);
	}
	/**
	 * 关闭数据库
	 */
	public void closeDB() {
		// database is null until GetDataBasesObj, ExSql or query_sql has run at least once.
		database.close();

	}

}
