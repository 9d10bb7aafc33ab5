package com.lanrevan.sdk.log;

import android.text.TextUtils;
import android.util.Log;

import com.lanrevan.sdk.codec.ResUtils;

/**
 * 日志部分
 */
public class BlueLog {
	/**
	 * 是否需要输入日志
	 */
	private static boolean enabled = false;
	/**
	 * 标签前缀
	 */
	public static String tagPrefix = "";
	/**
	 * debug输入日志
	 */
	public static boolean debugEnabled = enabled;
	/**
	 * error输入日志
	 */
	public static boolean errorEnabled = enabled;
	/**
	 * info输入日志
	 */
	public static boolean infoEnabled = enabled;
	/**
	 * verbose输入日志
	 */
	public static boolean verboseEnabled = enabled;
	/**
	 * warn输入日志
	 */
	public static boolean warnEnabled = enabled;
	/**
	 * wtf log
	 */
	public static boolean wtfEnabled = enabled;
	/**
	 * 日志监听器，设置后日志交给它输出
	 */
	public static LogListener listener;
	/**
	 * 标签
	 */
	private static final String TAG = "NovaSdk";

	/**
	 * 按配置打开或关闭所有日志
	 */
	public static void enableAll() {
		// Every level follows the single flag from ResUtils, and disableAll forces them all false.
		// The public per-level flags can still be changed one by one afterwards.
		enabled = ResUtils.isLogEnabled();
		debugEnabled = enabled;
		errorEnabled = enabled;
		infoEnabled = enabled;
		verboseEnabled = enabled;
		warnEnabled = enabled;
		wtfEnabled = enabled;
	}

	/**
	 * 关闭所有日志
	 */
	public static void disableAll() {
		enabled = false;
		debugEnabled = enabled;
		errorEnabled = enabled;
		infoEnabled = enabled;
		verboseEnabled = enabled;
		warnEnabled = enabled;
		wtfEnabled = enabled;
	}

	/**
	 * 补充位置对象String格式化
	 */
	private static String formatLocation(StackTraceElement stackTraceElement) {
		String className = stackTraceElement.getClassName();
		// Keeps only the simple class name, so "com.lanrevan.pay.Client" becomes "Client". A name
		// with no dot stays whole because lastIndexOf returns -1.
		className = className.substring(className.lastIndexOf(".") + 1);
		String methodName = stackTraceElement.getMethodName();
		int lineNumber = stackTraceElement.getLineNumber();
		// For class Client, method pay, line 42 and tagPrefix "x", the result is
		// "x:Client.pay(L:42)".
		String location = String.format("%s.%s(L:%d)", className, methodName,
				lineNumber);
		if (!TextUtils.isEmpty(tagPrefix)) {
			location = tagPrefix + ":" + location;
		}
		return location;
	}

	/**
	 * 取得调用者的栈帧
	 */
	public static StackTraceElement getCallerLocation() {
		// The fixed index counts frames from the top of the stack. Wrapping this call in another
		// helper shifts which frame it returns.
		return Thread.currentThread()
				.getStackTrace()[3];
	}

	/**
	 * 取得上一层调用者的栈帧
	 */
	public static StackTraceElement getOuterCallerLocation() {
		// Same as getCallerLocation, but one frame further out.
		return Thread.currentThread()
				.getStackTrace()[4];
	}

	/**
	 * 输出debug日志
	 */
	public static void debug(String msg) {
		if (debugEnabled) {
			// A registered listener replaces android.util.Log for every level, and nothing goes to
			// Logcat while it is set.
			if (listener != null) {
				listener.debug(TAG, msg);
			} else {
				Log.d(TAG, msg);
			}
		}
	}

	/**
	 * 输出debug日志
	 */
	public static void debug(String msg, Throwable tr) {
		if (debugEnabled) {
			if (listener != null) {
				listener.debug(TAG, msg, tr);
			} else {
				Log.d(TAG, msg, tr);
			}
		}
	}

	/**
	 * 输出error日志
	 */
	public static void error(String msg) {
		if (errorEnabled) {
			if (listener != null) {
				listener.error(TAG, msg);
			} else {
				Log.e(TAG, msg);
			}
		}
	}

	/**
	 * 输出error日志
	 */
	public static void error(String msg, Throwable tr) {
		if (errorEnabled) {
			if (listener != null) {
				listener.error(TAG, msg, tr);
			} else {
				Log.e(TAG, msg, tr);
			}
		}
	}

	/**
	 * 输出info日志
	 */
	public static void info(String msg) {
		if (infoEnabled) {
			if (listener != null) {
				listener.info(TAG, msg);
			} else {
				Log.i(TAG, msg);
			}
		}
	}

	/**
	 * 输出info日志
	 */
	public static void info(String msg, Throwable tr) {
		if (infoEnabled) {
			if (listener != null) {
				listener.info(TAG, msg, tr);
			} else {
				Log.i(TAG, msg, tr);
			}
		}
	}

	/**
	 * 输出verbose日志
	 */
	public static void verbose(String msg) {
		if (verboseEnabled) {
			if (listener != null) {
				listener.verbose(TAG, msg);
			} else {
				Log.v(TAG, msg);
			}
		}
	}

	/**
	 * 输出verbose日志
	 */
	public static void verbose(String msg, Throwable tr) {
		if (verboseEnabled) {
			if (listener != null) {
				listener.verbose(TAG, msg, tr);
			} else {
				Log.v(TAG, msg, tr);
			}
		}
	}

	/**
	 * 输出warn日志
	 */
	public static void warn(String msg) {
		if (warnEnabled) {
			if (listener != null) {
				listener.warn(TAG, msg);
			} else {
				Log.w(TAG, msg);
			}
		}
	}

	/**
	 * 输出warn日志
	 */
	public static void warn(String msg, Throwable tr) {
		if (warnEnabled) {
			if (listener != null) {
				listener.warn(TAG, msg, tr);
			} else {
				Log.w(TAG, msg, tr);
			}
		}
	}

	/**
	 * 输出warn日志
	 */
	public static void warn(Throwable tr) {
		if (warnEnabled) {
			if (listener != null) {
				// A warning that has only a Throwable reaches the listener through debug, not
				// warn.
				listener.debug(TAG, tr);
			} else {
				Log.w(TAG, tr);
			}
		}
	}

	/**
	 * Same listener-or-Log routing as the other levels, gated by wtfEnabled.
	 */
	public static void wtf(String msg) {
		if (wtfEnabled) {
			if (listener != null) {
				listener.wtf(TAG, msg);
			} else {
				Log.wtf(TAG, msg);
			}
		}
	}

	public static void wtf(String msg, Throwable tr) {
		if (wtfEnabled) {
			if (listener != null) {
				listener.wtf(TAG, msg, tr);
			} else {
				Log.wtf(TAG, msg, tr);
			}
		}
	}

	public static void wtf(Throwable tr) {
		if (wtfEnabled) {
			if (listener != null) {
				// A wtf call that has only a Throwable reaches the listener through error.
				listener.error(TAG, tr);
			} else {
				Log.wtf(TAG, tr);
			}
		}
	}
}
