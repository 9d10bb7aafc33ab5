package com.lanrevan.sdk.log;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 参数保存
 */
public class PrefsStore {
	/**
	 * 默认文件名
	 */
	private static final String PREFS_NAME = "share";
	/**
	 * share prefs
	 */
	private static SharedPreferences prefs;
	/**
	 * share prefs edit
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * 使用默认文件（只读）
	 */
	public static void init(Context context) {
		// This sets only prefs, so the put methods and commit cannot be used until open has
		// created the editor.
		prefs = context.getSharedPreferences(PREFS_NAME, 0);
	}

	/**
	 * 打开指定的数据存储文件
	 */
	public static void open(Context context, String name) {
		// Replaces both the preferences file and the editor that later put and commit calls use.
		prefs = context.getSharedPreferences(name, 0);
		editor = prefs.edit();
	}

	/**
	 * 写入字符串
	 */
	public static void putString(String key, String value) {
		// Writes stay in the editor and reach storage only when commit is called.
		editor.putString(key, value);
	}

	/**
	 * 写入布尔值
	 */
	public static void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	/**
	 * 写入整数
	 */
	public static void putInt(String key, int value) {
		editor.putInt(key, value);
	}

	/**
	 * 读取字符串
	 */
	public static String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	/**
	 * 读取布尔值
	 */
	public static boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	/**
	 * 读取整数
	 */
	public static int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	/**
	 * 提交
	 */
	public static void commit() {
		editor.commit();
	}
}
