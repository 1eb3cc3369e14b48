/*
 * Opens the app's private preference files by name through the application context.
 */
package com.jalrorix.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Named preference files of the app. */
public class SharedPrefsHelper {
    private final Context context;

    private SharedPrefsHelper(Context context) {
        // Keeping the application context stops a passed activity from being retained.
        this.context = context.getApplicationContext();
    }

    public static SharedPrefsHelper getInstance(Context context) {
        // Each call builds a new helper; no instance is shared.
        return new SharedPrefsHelper(context);
    }

    public SharedPreferences getSharedPrefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
