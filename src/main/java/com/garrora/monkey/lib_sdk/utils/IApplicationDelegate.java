package com.garrora.monkey.lib_sdk.utils;

import android.app.Application;

/**
 * A part of the SDK that follows the application's lifecycle.
 */
public interface IApplicationDelegate {
    void onCreate(Application application);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
