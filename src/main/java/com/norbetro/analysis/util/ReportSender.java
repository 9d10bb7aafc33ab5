package com.norbetro.analysis.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The outbox of reports: each is stored with its address, body, event name and status ("no" until
 * the server has taken it, then "yes"). A report is known by its body.
 */
public class ReportSender {

	public interface ReportCallback {
		void onPendingReport(String url, String postData, String type);
	}

	private static SQLiteDatabase database;

	public static void initDatabase(Context context, String name, int version) {
		SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE report (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " url TEXT, body TEXT, type TEXT, status TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		database = helper.getWritableDatabase();
	}

	public static void saveReport(String url, String body, String type, String status) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("body", body);
		values.put("type", type);
		values.put("status", status);
		database.insert("report", null, values);
	}

	public static void updateStatus(String body, String status) {
		database.execSQL("UPDATE report SET status = ? WHERE body = ?", new Object[] { status, body });
	}

	/**
	 * Hands each report with status "no" to the callback, oldest first.
	 */
	public static void fetchPending(ReportCallback callback) {
		ArrayList<String[]> pending = new ArrayList<String[]>();
		Cursor cursor = database.rawQuery("SELECT url, body, type FROM report WHERE status = ? ORDER BY _id",
				new String[] { "no" });
		try {
			while (cursor.moveToNext()) {
				pending.add(new String[] { cursor.getString(0), cursor.getString(1), cursor.getString(2) });
			}
		} finally {
			cursor.close();
		}
		for (String[] report : pending) {
			callback.onPendingReport(report[0], report[1], report[2]);
		}
	}
}
