/*
 * Formats log messages as "[file:method:line]" followed by the message, using the caller's stack
 * frame, and only does so while the static showLog flag is on (logShow skips that check). The
 * level methods (v, d, i, e, w, wtf) each store their level in the shared static loglevel and then
 * call log, which reads it. loglevel is never reset, so a direct call to log or logShow uses
 * whichever level was set last, or d if none was.
 */
package com.pelrofen.scanner.utils;

public class LogUtils {
	private static String TAG = "LogUtils";;
	private static boolean showLog;
	/**
	 * Shared by every caller and overwritten by each level method before it calls log.
	 */
	private static LogLevel loglevel = LogLevel.d;
	private static int lineNumber;
	private static String className;
	private static String methodName;

	public enum LogLevel {
		v, d, i, e, w, wtf
	}
	private LogUtils() {
	}

	private static String createLog(String log) {

		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append(className);
		buffer.append(":");
		buffer.append(methodName);
		buffer.append(":");
		buffer.append(lineNumber);
		buffer.append("]");
		buffer.append(log);
		return buffer.toString();
	}

	public static void d(String msg) {
		if (!isDebuggable()) {
			return;
		}
		loglevel = LogLevel.d;
		log(msg);
	}

	public static void e(String msg) {
		if (!isDebuggable()) {
			return;
		}
		loglevel = LogLevel.e;
		log(msg);
	}

	/**
	 * Index 0 is the frame that created the Throwable (log or logShow), so index 1 is the method
	 * that called it. When log is reached through d or the other level methods, that frame is the
	 * LogUtils wrapper itself.
	 */
	private static void getMethodNames(StackTraceElement[] sElements) {
		className = sElements[1].getFileName();
		methodName = sElements[1].getMethodName();
		lineNumber = sElements[1].getLineNumber();
	}

	public static String getTAG() {
		return TAG;
	}

	public static void i(String msg) {
		if (!isDebuggable()) {
			return;
		}
		loglevel = LogLevel.i;
		log(msg);
	}

	/**
	 * The only gate used by log and the level methods; it is false until setShowLog(true) is
	 * called.
	 */
	public static boolean isDebuggable() {
		return isShowLog();
	}

	/**
	 * @return the showLog
	 */
	public static boolean isShowLog() {
		return showLog;
	}

	public static void log(Object... objects) {
		if (!isDebuggable()) {
			return;
		}
		// Each argument is followed by a space, and null arguments print as "null". For example,
		// ("a", 1, null) becomes "a 1 null ". A null array leaves the text empty.
		StringBuffer buffer = new StringBuffer();
		if (objects != null) {
			for (int i = 0; i < objects.length; i++) {
				Object obj = objects.clone()[i];
				if (obj != null) {
					buffer.append(obj.toString());
				} else {
					buffer.append("null");
				}
				buffer.append(" ");
			}
		}

		getMethodNames(new Throwable().getStackTrace());
		if (loglevel == LogLevel.v) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.d) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.i) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.e) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.w) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.wtf) {
		}
	}

	public static void logShow(Object... objs) {
		StringBuffer buffer = new StringBuffer();
		if (objs != null) {
			for (int i = 0; i < objs.length; i++) {
				Object obj = objs.clone()[i];
				if (obj != null) {
					buffer.append(obj.toString());
				} else {
					buffer.append("null");
				}
				buffer.append(" ");
			}
		}
		getMethodNames(new Throwable().getStackTrace());
		if (loglevel == LogLevel.v) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.d) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.i) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.e) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.w) {
			String outPucString = createLog(buffer.toString());
		} else if (loglevel == LogLevel.wtf) {
		}
	}

	public static void setShowLog(boolean showLog) {
		LogUtils.showLog = showLog;
	}

	public static void setTAG(String tAG) {
		TAG = tAG;
	}

	public static void v(String msg) {
		if (!isDebuggable()) {
			return;
		}
		loglevel = LogLevel.v;
		log(msg);
	}

	public static void w(String msg) {
		if (!isDebuggable()) {
			return;
		}
		loglevel = LogLevel.w;
		log(msg);
	}

	public static void wtf(String msg) {
		if (!isDebuggable()) {
			return;
		}
		loglevel = LogLevel.wtf;
		log(msg);
	}

}
