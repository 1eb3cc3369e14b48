// Stand-in for the IoT SDK's logger (outside SDK that no registry serves): writes to Android's log.
package com.lanvirel.common.utils;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
