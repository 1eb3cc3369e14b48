/*
 * Implements the application lifecycle delegate with empty bodies, so its onCreate, onTerminate,
 * onLowMemory and onTrimMemory calls perform no work.
 */
package com.garrora.monkey.lib_sdk.library.web;

import android.app.Application;

import com.garrora.monkey.lib_sdk.utils.IApplicationDelegate;

public class WebDelegate implements IApplicationDelegate {

    private static final String TAG = "Hybrid";

    @Override
    public void onCreate(Application context) {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

}
