// Stand-in for the document SDK's logger (package not in the tree, not served): debug lines only
// when SdkConfig enables them, errors always.
package log;

import android.util.Log;

import common.AppInfo;

public final class Logger2 {
    private static final String TAG = "DocSdk";

    private Logger2() {
    }

    public static void log(String message) {
        if (AppInfo.debug) {
            Log.d(TAG, message);
        }
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
