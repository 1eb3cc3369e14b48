/*
 * Builds log lines carrying the caller's file, method and line number, gated by a global showLog
 * switch that starts false. The level methods v, d, i, e, w and wtf return at once when logging is
 * off. Otherwise each stores its level in the shared loglevel field and passes the string to log.
 * Both log and logShow join their arguments with spaces, capture the caller location from a fresh
 * stack trace into static fields, and then switch on loglevel. logShow skips the showLog check and
 * uses whatever level was stored last.
 */
package com.pelrofen.pdf.sdk.utils;

public class LogUtils {

    /**
     * Defaults to false, so log and the level methods do nothing until setShowLog(true) is called.
     */
    private static boolean showLog;
    /**
     * Along with methodName and lineNumber, overwritten by getMethodNames on every capture and
     * read by createLog. All three describe only the most recent capture.
     */
    private static String className;// 文件名
    private static String methodName;// 方法名
    private static int lineNumber;// 行数
    private static String TAG = "LogUtils";
    /**
     * Set by each level method before it calls log. logShow reads it without setting it, so
     * logShow uses the last level chosen, which is d until any level method runs.
     */
    private static LogLevel loglevel = LogLevel.d;

    private LogUtils() {

    }

    /**
     * 获取文件名、方法名、所在行数
     *
     * @param sElements
     */
    private static void getMethodNames(StackTraceElement[] sElements) {
        // Index 0 of the trace is the method that created the Throwable (log or logShow), so index
        // 1 is its direct caller. When reached through d(), for example, that caller is d inside
        // this class.
        className = sElements[1].getFileName();
        methodName = sElements[1].getMethodName();
        lineNumber = sElements[1].getLineNumber();
    }

    private static String createLog(String log) {
        return new StringBuffer().append("[").append(className).append(":")
                .append(methodName).append(":").append(lineNumber).append("]")
                .append(log).toString();
    }

    /**
     * 拼接参数并生成日志内容，仅在开启日志时执行
     */
    public static void log(Object... is) {
        if (!isDebuggable())
            return;
        StringBuffer sb = new StringBuffer();
        // A null varargs array adds nothing, and null elements are written as "null". Every
        // element is followed by a space, so log("a", 3, null) builds "a 3 null ".
        if (is != null) {
            for (int i = 0; i < is.length; ++i) {
                Object[] array = is.clone();
                sb.append(array[i] != null ? array[i].toString() : "null");
                sb.append(" ");
            }
        }
        // Must run before createLog, which reads the location fields set here.
        getMethodNames(new Throwable().getStackTrace());
        switch (loglevel) {
            case v:
                getTAG();
                createLog(sb.toString());
                break;
            case d:
                getTAG();
                createLog(sb.toString());
                break;
            case i:
                getTAG();
                createLog(sb.toString());
                break;
            case e:
                getTAG();
                createLog(sb.toString());
                break;
            case w:
                getTAG();
                createLog(sb.toString());
                break;
            case wtf:
                // For wtf, no tag lookup or line formatting happens.
                break;
        }
    }

    public static void v(String str) {
        if (!isDebuggable())
            return;
        loglevel = LogLevel.v;
        log(str);
    }

    public static void d(String str) {
        if (!isDebuggable())
            return;
        loglevel = LogLevel.d;
        log(str);
    }

    public static void i(String str) {
        if (!isDebuggable())
            return;
        loglevel = LogLevel.i;
        log(str);
    }

    public static void e(String str) {
        if (!isDebuggable())
            return;

        loglevel = LogLevel.e;
        log(str);

    }

    public static void w(String str) {
        if (!isDebuggable())
            return;
        loglevel = LogLevel.w;
        log(str);
    }

    public static void wtf(String str) {
        if (!isDebuggable())
            return;
        loglevel = LogLevel.wtf;
        log(str);
    }

    /**
     * Delegates to isShowLog, so both report the same showLog switch.
     */
    public static boolean isDebuggable() {
        return isShowLog();
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean showLog) {
        LogUtils.showLog = showLog;
    }

    public static String getTAG() {
        return TAG;
    }

    public static void setTAG(String tAG) {
        TAG = tAG;
    }

    public enum LogLevel {
        v, d, i, e, w, wtf
    }

    /**
     * Unlike log, runs even when showLog is false, so the caller location is captured and the
     * switch runs regardless of the switch setting.
     */
    public static void logShow(Object... is) {
        StringBuffer sb = new StringBuffer();
        if (is != null) {
            for (int i = 0; i < is.length; ++i) {
                Object[] array = is.clone();
                sb.append(array[i] != null ? array[i].toString() : "null");
                sb.append(" ");
            }
        }
        getMethodNames(new Throwable().getStackTrace());
        switch (loglevel) {
            case v:
                getTAG();
                createLog(sb.toString());
                break;
            case d:
                getTAG();
                createLog(sb.toString());
                break;
            case i:
                getTAG();
                createLog(sb.toString());
                break;
            case e:
                getTAG();
                createLog(sb.toString());
                break;
            case w:
                getTAG();
                createLog(sb.toString());
                break;
            case wtf:
                break;
        }
    }
}
