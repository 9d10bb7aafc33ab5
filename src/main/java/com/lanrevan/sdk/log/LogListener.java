package com.lanrevan.sdk.log;

/**
 * Receives every BlueLog call while set as BlueLog.listener, always with the "NovaSdk" tag. There
 * are no Throwable-only overloads for warn or wtf.
 */
public interface LogListener {
	void debug(String TAG, String msg);

	void debug(String TAG, String msg, Throwable tr);

	void debug(String TAG, Throwable tr);

	void error(String TAG, String msg);

	void error(String TAG, String msg, Throwable tr);

	void error(String TAG, Throwable tr);

	void info(String TAG, String msg);

	void info(String TAG, String msg, Throwable tr);

	void verbose(String TAG, String msg);

	void verbose(String TAG, String msg, Throwable tr);

	void warn(String TAG, String msg);

	void warn(String TAG, String msg, Throwable tr);

	void wtf(String TAG, String msg);

	void wtf(String TAG, String msg, Throwable tr);
}
