package com.hp.sdd.common.library;

import timber.log.Timber;

/**
 * Debug switch of the setup library, and a helper that logs where a call came from.
 */
public class FnDebugUtils {

    public static boolean mDebugEnabled = false;

    /**
     * Logs the message with the current call stack when debugging is enabled.
     */
    public static void printStackTrack(String message) {
        if (mDebugEnabled) {
            Timber.d(new Exception(message), message);
        }
    }
}
