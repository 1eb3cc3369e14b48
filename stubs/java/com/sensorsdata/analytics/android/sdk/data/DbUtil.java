// Stand-in for DbUtil, a native helper that sits in the analytics package but that no registry
// serves. initDb opens nothing; nat_d is a native decoder of hidden texts, which is not rebuilt:
// texts pass through unchanged.
package com.sensorsdata.analytics.android.sdk.data;

public class DbUtil {
    public static void initDb(String name) {
    }

    public static String nat_d(String text) {
        return text == null ? "" : text;
    }
}
