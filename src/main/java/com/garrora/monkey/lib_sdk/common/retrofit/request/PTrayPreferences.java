/*
 * Tray-backed preferences for a given module name, created with a fixed version of 1, which Tray
 * compares against the version stored for that module.
 */
package com.garrora.monkey.lib_sdk.common.retrofit.request;

import android.content.Context;

import androidx.annotation.NonNull;

import net.grandcentrix.tray.TrayPreferences;

public class PTrayPreferences extends TrayPreferences {

    private static final int VERSION = 1;

    public PTrayPreferences(@NonNull Context context, @NonNull String module) {
        super(context, module, VERSION);
    }

}
