/*
 * Static logging entry points whose methods all have empty bodies, with isLoggable reporting the
 * constant enabled flag so callers that check it first, as BaseConnectionRequest.handleRedirect
 * does, skip building message strings.
 */
package com.hp.mobile.scan.sdk.impl;

/**
 *
 * Logging facade used by Scan Service. Logging is disabled, so all calls are no-ops.
 *
 */
public class Logger {

    /**
     * Constant false, so isLoggable always returns false and no guarded log message is ever built.
     */
    private static final boolean enabled = false;

    public static void logDebug(String tag, String message) {}

    public static void logDebugWithThrowable(String tag, String message, Throwable tr) {}

    public static void logDebugWithArg(String tag, String message, Object arg) {}

    public static void logDebugWithArgAndThrowable(String tag, String message, Object arg, Throwable tr) {}

    public static boolean isLoggable() {
        return enabled;
    }

    public static void logInfo(String tag, String message) {}

    public static void logInfoWithArg(String tag, String message, Object arg) {}

    public static void logInfoWithThrowable(String tag, String message, Throwable tr) {}
}
